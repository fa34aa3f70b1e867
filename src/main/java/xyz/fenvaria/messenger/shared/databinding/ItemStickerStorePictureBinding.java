/*
 * Binds the item_sticker_store_picture layout: a FrameLayout root containing one
 * AppCompatImageView. Callers either inflate a fresh root or pass an existing one to bind. Both
 * paths check that the image view exists before building the instance through the private
 * constructor, and without it bind throws a NullPointerException carrying the view's resource
 * name.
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

public final class ItemStickerStorePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerStorePicture;

  private ItemStickerStorePictureBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivStickerStorePicture) {
    this.rootView = rootView;
    this.ivStickerStorePicture = ivStickerStorePicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerStorePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerStorePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when requested, so the returned root is
    // the item itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_store_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerStorePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_store_picture;
      AppCompatImageView ivStickerStorePicture = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerStorePicture == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another root type fails here with ClassCastException.
      return new ItemStickerStorePictureBinding((FrameLayout) rootView, ivStickerStorePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
