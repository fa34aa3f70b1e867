/*
 * Binds the item_sticker_panel_picture layout, a ConstraintLayout root around a single
 * AppCompatImageView. Inflation and binding share one path: inflate creates the root and hands it
 * to bind, which finds the image view, checks it and constructs the holder. If the image view is
 * absent, bind throws a NullPointerException with the view's resource name, so callers never see a
 * binding with a null child.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemStickerPanelPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerPanelPictureItem;

  private ItemStickerPanelPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStickerPanelPictureItem) {
    this.rootView = rootView;
    this.ivStickerPanelPictureItem = ivStickerPanelPictureItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even with attach false, lets the inflater build LayoutParams from the
    // root's layout_* attributes. Attaching is left to the explicit addView so that bind receives
    // the root, not the parent.
    View root = inflater.inflate(R.layout.item_sticker_panel_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_panel_picture_item;
      AppCompatImageView ivStickerPanelPictureItem = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerPanelPictureItem == null) {
        break missingId;
      }

      return new ItemStickerPanelPictureBinding((ConstraintLayout) rootView,
          ivStickerPanelPictureItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
