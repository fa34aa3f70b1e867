/*
 * Wraps one inflated item_manager_folder_normal layout: a RelativeLayout root with two image
 * views, a RelativeLayout container, a text view and a plain View. The inflate overloads create
 * the tree and call bind on its root. bind looks up the five children in turn, stopping at the
 * first that is absent. It returns a fully populated binding, or throws NullPointerException with
 * that child's resource name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemManagerFolderNormalBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFolderManagerItemCb;

  @NonNull
  public final RelativeLayout rlCheckContainer;

  /**
   * This field is typed ImageView, and bind casts its view to ImageView to match.
   */
  @NonNull
  public final ImageView tvFolderManagerItemDrag;

  @NonNull
  public final TextView tvFolderManagerItemName;

  @NonNull
  public final View vSelectConversationListItemSolidLine;

  private ItemManagerFolderNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFolderManagerItemCb, @NonNull RelativeLayout rlCheckContainer,
      @NonNull ImageView tvFolderManagerItemDrag, @NonNull TextView tvFolderManagerItemName,
      @NonNull View vSelectConversationListItemSolidLine) {
    this.rootView = rootView;
    this.ivFolderManagerItemCb = ivFolderManagerItemCb;
    this.rlCheckContainer = rlCheckContainer;
    this.tvFolderManagerItemDrag = tvFolderManagerItemDrag;
    this.tvFolderManagerItemName = tvFolderManagerItemName;
    this.vSelectConversationListItemSolidLine = vSelectConversationListItemSolidLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerFolderNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerFolderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. attachToParent adds it afterwards, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_manager_folder_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerFolderNormalBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the one that is reported.
    int id;
    missingId: {
      // The order of checks sets which id is reported. For example, with ivFolderManagerItemCb
      // present and rlCheckContainer absent, the second check breaks and the message names
      // rlCheckContainer.
      id = R.id.ivFolderManagerItemCb;
      ImageView ivFolderManagerItemCb = (ImageView) b_2.Z(id, rootView);
      if (ivFolderManagerItemCb == null) {
        break missingId;
      }

      id = R.id.rlCheckContainer;
      // The cast requires a RelativeLayout under this id. Another type throws ClassCastException.
      RelativeLayout rlCheckContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlCheckContainer == null) {
        break missingId;
      }

      id = R.id.tvFolderManagerItemDrag;
      ImageView tvFolderManagerItemDrag = (ImageView) b_2.Z(id, rootView);
      if (tvFolderManagerItemDrag == null) {
        break missingId;
      }

      id = R.id.tvFolderManagerItemName;
      TextView tvFolderManagerItemName = (TextView) b_2.Z(id, rootView);
      if (tvFolderManagerItemName == null) {
        break missingId;
      }

      // This id constant is written in snake case while the other four are camel case. Each name
      // must match the generated R.id entry exactly.
      id = R.id.v_select_conversation_list_item_solid_line;
      // There is no cast, so any View type satisfies this lookup.
      View vSelectConversationListItemSolidLine = b_2.Z(id, rootView);
      if (vSelectConversationListItemSolidLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemManagerFolderNormalBinding((RelativeLayout) rootView, ivFolderManagerItemCb,
          rlCheckContainer, tvFolderManagerItemDrag, tvFolderManagerItemName,
          vSelectConversationListItemSolidLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
