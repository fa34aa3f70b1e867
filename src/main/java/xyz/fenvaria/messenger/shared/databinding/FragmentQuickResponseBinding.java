/*
 * Gives typed, non-null references to the views of the fragment_quick_response layout, so callers
 * don't have to look them up themselves. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass the root to bind, or by calling bind on a view that
 * is already inflated. bind checks the thirteen child ids under that root in a fixed order and
 * stops at the first whose lookup returns null, so a constructed instance never holds a null
 * field. Nothing is mutable after construction.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentQuickResponseBinding {
  /**
   * Private and returned only by getRoot; its type means bind can only succeed on a root that is a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FloatingActionButton fabQuickResponse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivQuickResponseBack;

  @NonNull
  public final AppCompatImageView ivQuickResponseDelete;

  @NonNull
  public final LinearLayout llQuickResponseBtnContainer;

  @NonNull
  public final LinearLayout llQuickResponseToolbar;

  @NonNull
  public final TextView noMessagesDescription;

  @NonNull
  public final RecyclerView rvQuickResponse;

  @NonNull
  public final TextView tvFolderManagerTitle;

  @NonNull
  public final TextView tvQuickResponseCancel;

  @NonNull
  public final TextView tvQuickResponseDelete;

  /**
   * Typed as plain View, so bind applies no cast to this lookup, unlike every other child.
   */
  @NonNull
  public final View vQuickResponseItemSolidLine;

  /**
   * Private, so instances come only from bind, which reaches this call only after every argument
   * has passed its null check.
   */
  private FragmentQuickResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull FloatingActionButton fabQuickResponse,
      @NonNull ImageView ivIcon, @NonNull ImageView ivQuickResponseBack,
      @NonNull AppCompatImageView ivQuickResponseDelete,
      @NonNull LinearLayout llQuickResponseBtnContainer,
      @NonNull LinearLayout llQuickResponseToolbar, @NonNull TextView noMessagesDescription,
      @NonNull RecyclerView rvQuickResponse, @NonNull TextView tvFolderManagerTitle,
      @NonNull TextView tvQuickResponseCancel, @NonNull TextView tvQuickResponseDelete,
      @NonNull View vQuickResponseItemSolidLine) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fabQuickResponse = fabQuickResponse;
    this.ivIcon = ivIcon;
    this.ivQuickResponseBack = ivQuickResponseBack;
    this.ivQuickResponseDelete = ivQuickResponseDelete;
    this.llQuickResponseBtnContainer = llQuickResponseBtnContainer;
    this.llQuickResponseToolbar = llQuickResponseToolbar;
    this.noMessagesDescription = noMessagesDescription;
    this.rvQuickResponse = rvQuickResponse;
    this.tvFolderManagerTitle = tvFolderManagerTitle;
    this.tvQuickResponseCancel = tvQuickResponseCancel;
    this.tvQuickResponseDelete = tvQuickResponseDelete;
    this.vQuickResponseItemSolidLine = vQuickResponseItemSolidLine;
  }

  /**
   * Returns the exact view bind received, already cast to RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so with no parent the root's XML layout params are
   * dropped and the view stays unattached.
   */
  @NonNull
  public static FragmentQuickResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent, while a non-null parent still supplies layout params; attaching is done below
    // instead.
    View root = inflater.inflate(R.layout.fragment_quick_response, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view fails when the root is already in parent.
    return bind(root);
  }

  /**
   * The cast of rootView comes only after all child lookups succeed, so a root of the wrong type
   * with every id present fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentQuickResponseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed, and the
      // order of checks decides which one is reported when several are absent; for example, if
      // empty_view is found but fab_quick_response is not, the message names fab_quick_response.
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab_quick_response;
      FloatingActionButton fabQuickResponse = (FloatingActionButton) b_2.Z(id, rootView);
      if (fabQuickResponse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_quick_response_back;
      ImageView ivQuickResponseBack = (ImageView) b_2.Z(id, rootView);
      if (ivQuickResponseBack == null) {
        break missingId;
      }

      id = R.id.iv_quick_response_delete;
      AppCompatImageView ivQuickResponseDelete = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivQuickResponseDelete == null) {
        break missingId;
      }

      id = R.id.llQuickResponseBtnContainer;
      LinearLayout llQuickResponseBtnContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llQuickResponseBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_quick_response_toolbar;
      LinearLayout llQuickResponseToolbar = (LinearLayout) b_2.Z(id, rootView);
      if (llQuickResponseToolbar == null) {
        break missingId;
      }

      id = R.id.no_messages_description;
      TextView noMessagesDescription = (TextView) b_2.Z(id, rootView);
      if (noMessagesDescription == null) {
        break missingId;
      }

      id = R.id.rv_quick_response;
      RecyclerView rvQuickResponse = (RecyclerView) b_2.Z(id, rootView);
      if (rvQuickResponse == null) {
        break missingId;
      }

      id = R.id.tvFolderManagerTitle;
      TextView tvFolderManagerTitle = (TextView) b_2.Z(id, rootView);
      if (tvFolderManagerTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickResponseCancel;
      TextView tvQuickResponseCancel = (TextView) b_2.Z(id, rootView);
      if (tvQuickResponseCancel == null) {
        break missingId;
      }

      id = R.id.tvQuickResponseDelete;
      TextView tvQuickResponseDelete = (TextView) b_2.Z(id, rootView);
      if (tvQuickResponseDelete == null) {
        break missingId;
      }

      id = R.id.v_quick_response_item_solid_line;
      View vQuickResponseItemSolidLine = b_2.Z(id, rootView);
      if (vQuickResponseItemSolidLine == null) {
        break missingId;
      }

      return new FragmentQuickResponseBinding((RelativeLayout) rootView, emptyView,
          fabQuickResponse, ivIcon, ivQuickResponseBack, ivQuickResponseDelete,
          llQuickResponseBtnContainer, llQuickResponseToolbar, noMessagesDescription,
          rvQuickResponse, tvFolderManagerTitle, tvQuickResponseCancel, tvQuickResponseDelete,
          vQuickResponseItemSolidLine);
    }
    // Reached only by a break from the block above; turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from returning an instance with null fields, so a layout mismatch
    // shows at bind time and not at first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
