/*
 * Wraps the dialog_request_set_password layout: a ConstraintLayout root and four required
 * children. The children share field names with the exact-alarm and floating bindings while
 * pointing at this layout. Callers obtain an instance only through inflate or bind, and bind
 * checks each child and throws on the first null one, so a returned binding never carries a null
 * field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRequestSetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivPhotoBg;

  @NonNull
  public final AppCompatImageView ivRequestFloatingClose;

  @NonNull
  public final TextView tvAllow;

  private DialogRequestSetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull ImageView ivPhotoBg,
      @NonNull AppCompatImageView ivRequestFloatingClose, @NonNull TextView tvAllow) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivPhotoBg = ivPhotoBg;
    this.ivRequestFloatingClose = ivRequestFloatingClose;
    this.tvAllow = tvAllow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating a detached root; it is the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root rather than
    // the parent, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_request_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSetPasswordBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Checks run cv_container, iv_photo_bg, iv_request_floating_close, tv_allow. If, say,
    // iv_photo_bg is absent, the break happens on the second check, the later two are never tried,
    // and the message names iv_photo_bg.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = b_2.Z(id, rootView);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_photo_bg;
      ImageView ivPhotoBg = b_2.Z(id, rootView);
      if (ivPhotoBg == null) {
        break missingId;
      }

      id = R.id.iv_request_floating_close;
      AppCompatImageView ivRequestFloatingClose = b_2.Z(id, rootView);
      if (ivRequestFloatingClose == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = b_2.Z(id, rootView);
      if (tvAllow == null) {
        break missingId;
      }

      return new DialogRequestSetPasswordBinding((ConstraintLayout) rootView, cvContainer, ivPhotoBg,
          ivRequestFloatingClose, tvAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
