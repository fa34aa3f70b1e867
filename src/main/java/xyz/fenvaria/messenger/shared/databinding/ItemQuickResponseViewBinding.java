/*
 * Holds the views of item_quick_response_view: a RelativeLayout root with a nested RelativeLayout,
 * two ImageViews, a TextView and a plain View. inflate builds that tree and forwards it to bind.
 * bind resolves the five children in declaration order, aborts at the first null and then casts
 * the root. The resource ids mix camelCase and snake_case, and each field is bound to exactly the
 * id spelled in bind.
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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemQuickResponseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageView; bind casts the view under R.id.ivQuickResponseItemCb to ImageView.
   */
  @NonNull
  public final ImageView ivQuickResponseItemCb;

  @NonNull
  public final RelativeLayout rlQuickResponseCheckContainer;

  @NonNull
  public final TextView tvQuickResponseItemContent;

  /**
   * Typed ImageView, and bind casts R.id.tvQuickResponseItemDrag to ImageView, so the layout must
   * place an ImageView there.
   */
  @NonNull
  public final ImageView tvQuickResponseItemDrag;

  /**
   * Plain View field, so bind stores the found view without a cast.
   */
  @NonNull
  public final View vSelectConversationListItemSolidLine;

  private ItemQuickResponseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuickResponseItemCb,
      @NonNull RelativeLayout rlQuickResponseCheckContainer,
      @NonNull TextView tvQuickResponseItemContent, @NonNull ImageView tvQuickResponseItemDrag,
      @NonNull View vSelectConversationListItemSolidLine) {
    this.rootView = rootView;
    this.ivQuickResponseItemCb = ivQuickResponseItemCb;
    this.rlQuickResponseCheckContainer = rlQuickResponseCheckContainer;
    this.tvQuickResponseItemContent = tvQuickResponseItemContent;
    this.tvQuickResponseItemDrag = tvQuickResponseItemDrag;
    this.vSelectConversationListItemSolidLine = vSelectConversationListItemSolidLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickResponseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row; the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickResponseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachToRoot false makes inflate return the
    // RelativeLayout root for bind.
    View root = inflater.inflate(R.layout.item_quick_response_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickResponseViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its id.
    int id;
    // Order is ivQuickResponseItemCb, rlQuickResponseCheckContainer, tvQuickResponseItemContent,
    // tvQuickResponseItemDrag, then the line view. If the second and fourth are both missing, the
    // message names rlQuickResponseCheckContainer.
    missingId: {
      id = R.id.ivQuickResponseItemCb;
      ImageView ivQuickResponseItemCb = (ImageView) b_2.Z(id, rootView);
      if (ivQuickResponseItemCb == null) {
        break missingId;
      }

      id = R.id.rlQuickResponseCheckContainer;
      RelativeLayout rlQuickResponseCheckContainer = (RelativeLayout) b_2.Z(id, rootView);
      if (rlQuickResponseCheckContainer == null) {
        break missingId;
      }

      id = R.id.tvQuickResponseItemContent;
      TextView tvQuickResponseItemContent = (TextView) b_2.Z(id, rootView);
      if (tvQuickResponseItemContent == null) {
        break missingId;
      }

      id = R.id.tvQuickResponseItemDrag;
      ImageView tvQuickResponseItemDrag = (ImageView) b_2.Z(id, rootView);
      if (tvQuickResponseItemDrag == null) {
        break missingId;
      }

      id = R.id.v_select_conversation_list_item_solid_line;
      // No cast because the field is a plain View; only null is rejected.
      View vSelectConversationListItemSolidLine = b_2.Z(id, rootView);
      if (vSelectConversationListItemSolidLine == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, after every child check has passed.
      return new ItemQuickResponseViewBinding((RelativeLayout) rootView, ivQuickResponseItemCb,
          rlQuickResponseCheckContainer, tvQuickResponseItemContent, tvQuickResponseItemDrag,
          vSelectConversationListItemSolidLine);
    }
    // id still holds whichever id broke out of the block, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
