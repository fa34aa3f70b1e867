/*
 * Binds the sticker panel category item: a FrameLayout root holding an AppCompatImageView icon and
 * a plain status View. bind checks the icon id first and the status id second, so when both are
 * absent the exception names only the icon. It builds the holder once both results are non-null.
 * inflate leads to bind after optionally adding the root to parent by hand.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemStickerPanelCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerPanelCategoryItemIcon;

  /**
   * Declared as a plain View, so bind does no cast for it and any view class in the layout
   * satisfies this id.
   */
  @NonNull
  public final View vStickerPanelCategoryItemStatus;

  private ItemStickerPanelCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivStickerPanelCategoryItemIcon,
      @NonNull View vStickerPanelCategoryItemStatus) {
    this.rootView = rootView;
    this.ivStickerPanelCategoryItemIcon = ivStickerPanelCategoryItemIcon;
    this.vStickerPanelCategoryItemStatus = vStickerPanelCategoryItemStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the item root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sticker_panel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_panel_category_item_icon;
      // The cast runs before the null check, so a non-AppCompatImageView here throws
      // ClassCastException.
      AppCompatImageView ivStickerPanelCategoryItemIcon = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerPanelCategoryItemIcon == null) {
        break missingId;
      }

      id = R.id.v_sticker_panel_category_item_status;
      View vStickerPanelCategoryItemStatus = b_2.Z(id, rootView);
      if (vStickerPanelCategoryItemStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemStickerPanelCategoryBinding((FrameLayout) rootView,
          ivStickerPanelCategoryItemIcon, vStickerPanelCategoryItemStatus);
    }
    // Example: with the icon present but R.id.v_sticker_panel_category_item_status absent, id
    // still holds the status id when the block exits, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
