/*
 * Binds the dialog_request_exact_alarm layout to typed fields for its root and four child views.
 * Both inflate overloads inflate the layout and hand the root to bind. bind checks each required
 * child in a fixed order, then either builds the immutable binding or throws, naming the first id
 * whose result came back null.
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

public final class DialogRequestExactAlarmBinding implements ViewBinding {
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

  private DialogRequestExactAlarmBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRequestExactAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestExactAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The explicit addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_request_exact_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestExactAlarmBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id still set
    // to the failing lookup. For example, if only tv_allow is absent, the first three checks pass
    // and the message names tv_allow.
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

      // Assumes the layout's root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogRequestExactAlarmBinding((ConstraintLayout) rootView, cvContainer, ivPhotoBg,
          ivRequestFloatingClose, tvAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
