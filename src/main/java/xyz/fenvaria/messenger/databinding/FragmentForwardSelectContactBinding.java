/*
 * Binds the contact-picker layout used when forwarding, whose root is a RelativeLayout, to eleven
 * typed view fields. inflate builds R.layout.fragment_forward_select_contact and passes the root
 * to bind. bind resolves every id in the order the fields are declared and only then calls the
 * private constructor. A missing id stops the lookup and becomes a NullPointerException carrying
 * that id's resource name. Ids such as empty_view, iv_icon and no_messages_description also appear
 * in the other bindings, but each bind searches only the root it is given.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class FragmentForwardSelectContactBinding {
  /**
   * Kept private so callers use getRoot; its RelativeLayout type comes from the cast in bind.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout emptyView;

  public final FrameLayout flDottedLine;

  public final ImageView ivForwardSelectContactClose;

  public final ImageView ivIcon;

  /**
   * A NestedScrollView, unlike the other view fields, which are RecyclerViews, layouts or text and
   * image views.
   */
  public final NestedScrollView nevContactContainer;

  public final TextView noMessagesDescription;

  public final RelativeLayout rlForwardSelectContactToolbar;

  /**
   * This and the next field are two separate RecyclerViews with their own ids; bind checks this
   * one first.
   */
  public final RecyclerView rvForwardContactContainer;

  public final RecyclerView rvForwardRecentContactContainer;

  public final TextView tvForwardRecent;

  public final TextView tvForwardSelectContactTitle;

  /**
   * Every parameter is non-null when called from bind, the only caller, and each is stored as-is.
   */
  private FragmentForwardSelectContactBinding(RelativeLayout rootView,
      RelativeLayout emptyView, FrameLayout flDottedLine, ImageView ivForwardSelectContactClose,
      ImageView ivIcon, NestedScrollView nevContactContainer, TextView noMessagesDescription,
      RelativeLayout rlForwardSelectContactToolbar, RecyclerView rvForwardContactContainer,
      RecyclerView rvForwardRecentContactContainer, TextView tvForwardRecent,
      TextView tvForwardSelectContactTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flDottedLine = flDottedLine;
    this.ivForwardSelectContactClose = ivForwardSelectContactClose;
    this.ivIcon = ivIcon;
    this.nevContactContainer = nevContactContainer;
    this.noMessagesDescription = noMessagesDescription;
    this.rlForwardSelectContactToolbar = rlForwardSelectContactToolbar;
    this.rvForwardContactContainer = rvForwardContactContainer;
    this.rvForwardRecentContactContainer = rvForwardRecentContactContainer;
    this.tvForwardRecent = tvForwardRecent;
    this.tvForwardSelectContactTitle = tvForwardSelectContactTitle;
  }

  /**
   * Returns the same view object that bind received.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root stays unattached and receives no layout params from a container.
   */
  public static FragmentForwardSelectContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentForwardSelectContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true, it is
    // added with addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; a different root type passes the null
   * checks but fails the cast at construction.
   */
  public static FragmentForwardSelectContactBinding bind(View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // id is kept outside the block so that it still holds the failing id after a break, when the
    // block's locals are out of scope.
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_dotted_line;
      FrameLayout flDottedLine = (FrameLayout) b_2.Z(id, rootView);
      if (flDottedLine == null) {
        break missingId;
      }

      id = R.id.iv_forward_select_contact_close;
      ImageView ivForwardSelectContactClose = (ImageView) b_2.Z(id, rootView);
      if (ivForwardSelectContactClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nev_contact_container;
      NestedScrollView nevContactContainer = (NestedScrollView) b_2.Z(id, rootView);
      if (nevContactContainer == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.rl_forward_select_contact_toolbar;
      RelativeLayout rlForwardSelectContactToolbar = (RelativeLayout) b_2.Z(id, rootView);
      if (rlForwardSelectContactToolbar == null) {
        break missingId;
      }

      id = R.id.rv_forward_contact_container;
      RecyclerView rvForwardContactContainer = (RecyclerView) b_2.Z(id, rootView);
      if (rvForwardContactContainer == null) {
        break missingId;
      }

      id = R.id.rv_forward_recent_contact_container;
      RecyclerView rvForwardRecentContactContainer = (RecyclerView) b_2.Z(id, rootView);
      if (rvForwardRecentContactContainer == null) {
        break missingId;
      }

      id = R.id.tv_forward_recent;
      TextView tvForwardRecent = (TextView) b_2.Z(id, rootView);
      if (tvForwardRecent == null) {
        break missingId;
      }

      id = R.id.tv_forward_select_contact_title;
      TextView tvForwardSelectContactTitle = (TextView) b_2.Z(id, rootView);
      if (tvForwardSelectContactTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null values.
      return new FragmentForwardSelectContactBinding((RelativeLayout) rootView, emptyView,
          flDottedLine, ivForwardSelectContactClose, ivIcon, nevContactContainer,
          noMessagesDescription, rlForwardSelectContactToolbar, rvForwardContactContainer,
          rvForwardRecentContactContainer, tvForwardRecent, tvForwardSelectContactTitle);
    }
    // For a missing R.id.tv_forward_recent, the message ends in ":id/tv_forward_recent", since
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
