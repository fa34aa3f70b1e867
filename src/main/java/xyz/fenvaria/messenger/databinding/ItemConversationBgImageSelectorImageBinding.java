/*
 * Binds the item_conversation_bg_image_selector_image layout, a ConstraintLayout root with four
 * required children: a card view, an image view, a second image for the selected mark, and a plain
 * status View. inflate creates the layout, optionally adds it to a parent, and always passes the
 * root to bind. bind checks the four ids in field order and stops at the first one for which b_2.Z
 * returns null, reporting that id by resource name in a NullPointerException. When all four are
 * present, the private constructor stores them in public final fields, and getRoot returns the
 * ConstraintLayout for the caller to place or show.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemConversationBgImageSelectorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvConversationBgImageSelectorImageItem;

  @NonNull
  public final AppCompatImageView ivConversationBgImageSelectorImageItem;

  @NonNull
  public final AppCompatImageView ivMsgBgImageSelectorImageItemSelected;

  @NonNull
  public final View vConversationBgImageSelectorImageItemStatus;

  private ItemConversationBgImageSelectorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvConversationBgImageSelectorImageItem,
      @NonNull AppCompatImageView ivConversationBgImageSelectorImageItem,
      @NonNull AppCompatImageView ivMsgBgImageSelectorImageItemSelected,
      @NonNull View vConversationBgImageSelectorImageItemStatus) {
    this.rootView = rootView;
    this.cvConversationBgImageSelectorImageItem = cvConversationBgImageSelectorImageItem;
    this.ivConversationBgImageSelectorImageItem = ivConversationBgImageSelectorImageItem;
    this.ivMsgBgImageSelectorImageItemSelected = ivMsgBgImageSelectorImageItemSelected;
    this.vConversationBgImageSelectorImageItemStatus = vConversationBgImageSelectorImageItemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBgImageSelectorImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBgImageSelectorImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; with attachToRoot false, the returned root
    // is the item's own ConstraintLayout, which bind needs.
    View root = inflater.inflate(R.layout.item_conversation_bg_image_selector_image, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBgImageSelectorImageBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out, so later ids are never tried; for example, if the card and
    // image are found but the selected mark is not, id is left at
    // iv_msg_bg_image_selector_image_item_selected, and only that name is reported.
    missingId: {
      id = R.id.cv_conversation_bg_image_selector_image_item;
      CardView cvConversationBgImageSelectorImageItem = (CardView) b_2.Z(id, rootView);
      if (cvConversationBgImageSelectorImageItem == null) {
        break missingId;
      }

      id = R.id.iv_conversation_bg_image_selector_image_item;
      AppCompatImageView ivConversationBgImageSelectorImageItem = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivConversationBgImageSelectorImageItem == null) {
        break missingId;
      }

      id = R.id.iv_msg_bg_image_selector_image_item_selected;
      AppCompatImageView ivMsgBgImageSelectorImageItemSelected = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMsgBgImageSelectorImageItemSelected == null) {
        break missingId;
      }

      id = R.id.v_conversation_bg_image_selector_image_item_status;
      // No cast here, because the field is typed as plain View, so any view type under this id is
      // accepted.
      View vConversationBgImageSelectorImageItemStatus = b_2.Z(id, rootView);
      if (vConversationBgImageSelectorImageItemStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new ItemConversationBgImageSelectorImageBinding((ConstraintLayout) rootView,
          cvConversationBgImageSelectorImageItem, ivConversationBgImageSelectorImageItem,
          ivMsgBgImageSelectorImageItemSelected, vConversationBgImageSelectorImageItemStatus);
    }
    // id still holds the id whose result was null, so its resource name identifies which of the
    // four children is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
