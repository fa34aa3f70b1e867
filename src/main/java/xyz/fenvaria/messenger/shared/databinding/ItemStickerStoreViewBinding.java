/*
 * Exposes the views of the item_sticker_store_view layout: a RelativeLayout root holding an
 * ImageView and two TextViews for the download label and the name. inflate produces the root and
 * defers to bind, the single place where children are resolved and the private constructor is
 * called. bind checks image, download text and name in that order. It throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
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

public final class ItemStickerStoreViewBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, which returns the concrete RelativeLayout type
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStickerStoreImage;

  @NonNull
  public final TextView tvStickerStoreDownload;

  @NonNull
  public final TextView tvStickerStoreName;

  private ItemStickerStoreViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStickerStoreImage, @NonNull TextView tvStickerStoreDownload,
      @NonNull TextView tvStickerStoreName) {
    this.rootView = rootView;
    this.ivStickerStoreImage = ivStickerStoreImage;
    this.tvStickerStoreDownload = tvStickerStoreDownload;
    this.tvStickerStoreName = tvStickerStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerStoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerStoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_store_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerStoreViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_store_image;
      ImageView ivStickerStoreImage = (ImageView) b_2.Z(id, rootView);
      if (ivStickerStoreImage == null) {
        break missingId;
      }

      // The downcast to TextView needs the view under this id to be a TextView or subclass; a
      // different widget type throws ClassCastException rather than the missing-view error.
      id = R.id.tv_sticker_store_download;
      TextView tvStickerStoreDownload = (TextView) b_2.Z(id, rootView);
      if (tvStickerStoreDownload == null) {
        break missingId;
      }

      id = R.id.tv_sticker_store_name;
      TextView tvStickerStoreName = (TextView) b_2.Z(id, rootView);
      if (tvStickerStoreName == null) {
        break missingId;
      }

      return new ItemStickerStoreViewBinding((RelativeLayout) rootView, ivStickerStoreImage,
          tvStickerStoreDownload, tvStickerStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
