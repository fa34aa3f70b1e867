/*
 * Binds the sticker detail picture item, a ConstraintLayout root with one AppCompatImageView. Both
 * inflate methods lead to bind, which checks R.id.iv_sticker_detail_picture. It either builds the
 * holder or throws a NullPointerException naming that id.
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

public final class ItemStickerDetailPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStickerDetailPicture;

  private ItemStickerDetailPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStickerDetailPicture) {
    this.rootView = rootView;
    this.ivStickerDetailPicture = ivStickerDetailPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the item root; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_sticker_detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerDetailPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sticker_detail_picture;
      // The view at this id must be an AppCompatImageView or a subclass, or the cast throws
      // ClassCastException before the null check runs.
      AppCompatImageView ivStickerDetailPicture = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivStickerDetailPicture == null) {
        break missingId;
      }

      // The view handed to bind must be a ConstraintLayout.
      return new ItemStickerDetailPictureBinding((ConstraintLayout) rootView,
          ivStickerDetailPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
