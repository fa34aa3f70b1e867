/*
 * Gives typed access to the dialog_request_floating layout: the ConstraintLayout root plus a card
 * container, a background image, a close icon and an allow text view. Creation goes through
 * inflate, which produces the view tree, then bind, which checks every required child before
 * calling the private constructor. A missing child ends in a NullPointerException rather than a
 * half-filled binding.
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

public final class DialogRequestFloatingBinding implements ViewBinding {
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

  private DialogRequestFloatingBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRequestFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout params are generated from a container
    // and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches the view itself; attaching is left
    // to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestFloatingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order, so when several children are missing, only the first
    // in that order is reported (cv_container before iv_photo_bg, and so on).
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

      return new DialogRequestFloatingBinding((ConstraintLayout) rootView, cvContainer, ivPhotoBg,
          ivRequestFloatingClose, tvAllow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
