/*
 * Wraps the views of the item_sticker_panel_content_picture layout: a ConstraintLayout root and
 * one AppCompatImageView thumbnail. Both inflate overloads end in bind, which resolves the child
 * under the given root and only then calls the private constructor, so an instance never has a
 * null field. When the child cannot be found, bind throws a NullPointerException naming the
 * missing id rather than returning a partial binding.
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

public final class ItemStickerPanelContentPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerPanelContentPictureItemThumbnail;

  private ItemStickerPanelContentPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStickerPanelContentPictureItemThumbnail) {
    this.rootView = rootView;
    this.ivStickerPanelContentPictureItemThumbnail = ivStickerPanelContentPictureItemThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerPanelContentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerPanelContentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below. Inflating with attach true would
    // return the parent instead of the new root that bind needs. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.item_sticker_panel_content_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerPanelContentPictureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw path can still read which id was being
    // resolved.
    int id;
    missingId: {
      id = R.id.iv_sticker_panel_content_picture_item_thumbnail;
      AppCompatImageView ivStickerPanelContentPictureItemThumbnail = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerPanelContentPictureItemThumbnail == null) {
        break missingId;
      }

      return new ItemStickerPanelContentPictureBinding((ConstraintLayout) rootView,
          ivStickerPanelContentPictureItemThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
