/*
 * Binds the views of the single-select contact fragment layout into final, typed fields. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing root to
 * bind. bind checks eleven child ids one at a time and stops at the first one that comes back
 * null. When every lookup succeeds, the root and the eleven views go to the private constructor.
 * The resulting object exposes the views as public fields and returns the root through getRoot.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentSingleSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FrameLayout flDottedLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSingleSelectContactClose;

  @NonNull
  public final NestedScrollView nevContactContainer;

  @NonNull
  public final TextView noMessagesDescription;

  @NonNull
  public final RelativeLayout rlSingleSelectContactToolbar;

  @NonNull
  public final RecyclerView rvSingleContactContainer;

  @NonNull
  public final RecyclerView rvSingleRecentContactContainer;

  @NonNull
  public final TextView tvSingleRecent;

  @NonNull
  public final TextView tvSingleSelectContactTitle;

  /**
   * Only bind calls this, and only after each of the eleven child views has passed its null check,
   * so every field is non-null once set.
   */
  private FragmentSingleSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull FrameLayout flDottedLine, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSingleSelectContactClose, @NonNull NestedScrollView nevContactContainer,
      @NonNull TextView noMessagesDescription, @NonNull RelativeLayout rlSingleSelectContactToolbar,
      @NonNull RecyclerView rvSingleContactContainer,
      @NonNull RecyclerView rvSingleRecentContactContainer, @NonNull TextView tvSingleRecent,
      @NonNull TextView tvSingleSelectContactTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flDottedLine = flDottedLine;
    this.ivIcon = ivIcon;
    this.ivSingleSelectContactClose = ivSingleSelectContactClose;
    this.nevContactContainer = nevContactContainer;
    this.noMessagesDescription = noMessagesDescription;
    this.rlSingleSelectContactToolbar = rlSingleSelectContactToolbar;
    this.rvSingleContactContainer = rvSingleContactContainer;
    this.rvSingleRecentContactContainer = rvSingleRecentContactContainer;
    this.tvSingleRecent = tvSingleRecent;
    this.tvSingleSelectContactTitle = tvSingleSelectContactTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to compute layout params; attaching happens
    // separately below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Lookups follow field order, and id is overwritten before each one, so after a break it
      // identifies exactly the view that was not found.
      RelativeLayout emptyView = b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_dotted_line;
      FrameLayout flDottedLine = b_2.Z(id, rootView);
      if (flDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_single_select_contact_close;
      ImageView ivSingleSelectContactClose = b_2.Z(id, rootView);
      if (ivSingleSelectContactClose == null) {
        break missingId;
      }

      // Example: if emptyView, flDottedLine, ivIcon and ivSingleSelectContactClose are found but
      // this lookup returns null, the exception names nev_contact_container, and the six ids after
      // it are never checked.
      id = R.id.nev_contact_container;
      NestedScrollView nevContactContainer = b_2.Z(id, rootView);
      if (nevContactContainer == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.rl_single_select_contact_toolbar;
      RelativeLayout rlSingleSelectContactToolbar = b_2.Z(id, rootView);
      if (rlSingleSelectContactToolbar == null) {
        break missingId;
      }

      id = R.id.rv_single_contact_container;
      RecyclerView rvSingleContactContainer = b_2.Z(id, rootView);
      if (rvSingleContactContainer == null) {
        break missingId;
      }

      id = R.id.rv_single_recent_contact_container;
      RecyclerView rvSingleRecentContactContainer = b_2.Z(id, rootView);
      if (rvSingleRecentContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_single_recent;
      TextView tvSingleRecent = b_2.Z(id, rootView);
      if (tvSingleRecent == null) {
        break missingId;
      }

      id = R.id.tv_single_select_contact_title;
      TextView tvSingleSelectContactTitle = b_2.Z(id, rootView);
      if (tvSingleSelectContactTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout raises
      // ClassCastException only after all children have been found.
      return new FragmentSingleSelectBinding((RelativeLayout) rootView, emptyView, flDottedLine,
          ivIcon, ivSingleSelectContactClose, nevContactContainer, noMessagesDescription,
          rlSingleSelectContactToolbar, rvSingleContactContainer, rvSingleRecentContactContainer,
          tvSingleRecent, tvSingleSelectContactTitle);
    }
    // Reached only through a break; the resource name gives a readable message in place of a bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
