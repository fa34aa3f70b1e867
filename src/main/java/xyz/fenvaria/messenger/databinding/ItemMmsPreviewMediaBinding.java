/*
 * Exposes two image views and one plain View under a CardView root as final fields. Both inflate
 * overloads finish in bind. bind checks the three children in order and either constructs the
 * binding or throws a NullPointerException naming the first id whose b_2.Z result was null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ItemMmsPreviewMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivMmsPreviewMediaItemCover;

  @NonNull
  public final AppCompatImageView ivMmsPreviewMediaItemPlay;

  @NonNull
  public final View vMmsPreviewMediaItemStatus;

  private ItemMmsPreviewMediaBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivMmsPreviewMediaItemCover,
      @NonNull AppCompatImageView ivMmsPreviewMediaItemPlay,
      @NonNull View vMmsPreviewMediaItemStatus) {
    this.rootView = rootView;
    this.ivMmsPreviewMediaItemCover = ivMmsPreviewMediaItemCover;
    this.ivMmsPreviewMediaItemPlay = ivMmsPreviewMediaItemPlay;
    this.vMmsPreviewMediaItemStatus = vMmsPreviewMediaItemStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMmsPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMmsPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it, and the addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.item_mms_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMmsPreviewMediaBinding bind(@NonNull View rootView) {
    int id;
    // When a check fails, the break skips the return and leaves id set to the child that failed.
    missingId: {
      id = R.id.iv_mms_preview_media_item_cover;
      AppCompatImageView ivMmsPreviewMediaItemCover = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMmsPreviewMediaItemCover == null) {
        break missingId;
      }

      id = R.id.iv_mms_preview_media_item_play;
      AppCompatImageView ivMmsPreviewMediaItemPlay = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivMmsPreviewMediaItemPlay == null) {
        break missingId;
      }

      id = R.id.v_mms_preview_media_item_status;
      // There is no cast here because the field is typed as View, so any view class under this id
      // is accepted and only null fails.
      View vMmsPreviewMediaItemStatus = b_2.Z(id, rootView);
      if (vMmsPreviewMediaItemStatus == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView, or this cast throws ClassCastException.
      return new ItemMmsPreviewMediaBinding((CardView) rootView, ivMmsPreviewMediaItemCover,
          ivMmsPreviewMediaItemPlay, vMmsPreviewMediaItemStatus);
    }
    // Only the break path reaches this line, so id always names the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
