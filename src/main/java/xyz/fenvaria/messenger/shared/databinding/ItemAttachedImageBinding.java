/*
 * Wraps the item_attached_image layout: a FrameLayout root holding an image, an edit control and a
 * remove control, each control with a CircleImageView background, and an ImageView named ivPlay.
 * Both inflate overloads turn the layout into views and call bind, which walks six ids in field
 * order and aborts at the first null result. A successful bind fills every field exactly once, and
 * the fields are final and public, so callers read them directly but cannot replace them.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemAttachedImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView attachedImage;

  @NonNull
  public final FrameLayout editImage;

  @NonNull
  public final CircleImageView editImageBackground;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final FrameLayout removeImage;

  @NonNull
  public final CircleImageView removeImageBackground;

  private ItemAttachedImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView attachedImage, @NonNull FrameLayout editImage,
      @NonNull CircleImageView editImageBackground, @NonNull ImageView ivPlay,
      @NonNull FrameLayout removeImage, @NonNull CircleImageView removeImageBackground) {
    this.rootView = rootView;
    this.attachedImage = attachedImage;
    this.editImage = editImage;
    this.editImageBackground = editImageBackground;
    this.ivPlay = ivPlay;
    this.removeImage = removeImage;
    this.removeImageBackground = removeImageBackground;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item itself, whatever parent
    // is given. addView then attaches it only when the caller asks for that.
    View root = inflater.inflate(R.layout.item_attached_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedImageBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // id always holds the id currently being tested, so after a break it names exactly the failing
    // view. Example: if attached_image and edit_image give non-null results but
    // edit_image_background gives null, the checks stop there. The three later ids are never
    // tried, and the message ends with the resource name of edit_image_background.
    missingId: {
      id = R.id.attached_image;
      ImageView attachedImage = (ImageView) b_2.Z(id, rootView);
      if (attachedImage == null) {
        break missingId;
      }

      id = R.id.edit_image;
      FrameLayout editImage = (FrameLayout) b_2.Z(id, rootView);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.edit_image_background;
      CircleImageView editImageBackground = (CircleImageView) b_2.Z(id, rootView);
      if (editImageBackground == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) b_2.Z(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.remove_image;
      FrameLayout removeImage = (FrameLayout) b_2.Z(id, rootView);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.remove_image_background;
      CircleImageView removeImageBackground = (CircleImageView) b_2.Z(id, rootView);
      if (removeImageBackground == null) {
        break missingId;
      }

      return new ItemAttachedImageBinding((FrameLayout) rootView, attachedImage, editImage,
          editImageBackground, ivPlay, removeImage, removeImageBackground);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // is readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
