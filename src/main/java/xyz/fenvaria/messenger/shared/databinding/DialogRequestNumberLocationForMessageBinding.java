/*
 * Binds the dialog_request_number_location_for_message layout, exposing its ConstraintLayout root
 * and seven required children. These include allow and cancel text views, a check button image,
 * and a privacy policy container with its text. inflate builds the tree and delegates to bind,
 * which checks all seven children one after another. The binding is constructed only once every
 * check has passed; otherwise bind throws, naming the failed id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRequestNumberLocationForMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatImageView ivNumberLocationCheckButton;

  @NonNull
  public final ImageView ivPhotoBg;

  @NonNull
  public final LinearLayout llPrivacyPolicyContainer;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  private DialogRequestNumberLocationForMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer, @NonNull AppCompatImageView ivNumberLocationCheckButton,
      @NonNull ImageView ivPhotoBg, @NonNull LinearLayout llPrivacyPolicyContainer,
      @NonNull TextView tvAllow, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivNumberLocationCheckButton = ivNumberLocationCheckButton;
    this.ivPhotoBg = ivPhotoBg;
    this.llPrivacyPolicyContainer = llPrivacyPolicyContainer;
    this.tvAllow = tvAllow;
    this.tvCancel = tvCancel;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestNumberLocationForMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestNumberLocationForMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. A non-null parent
    // must be given whenever attachToParent is true, since it is then used for addView.
    View root = inflater.inflate(R.layout.dialog_request_number_location_for_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestNumberLocationForMessageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // id is overwritten before each check, so at any break it names exactly the lookup that
    // failed. With seven checks, a missing tv_privacy_policy is only noticed after the other six
    // succeed, and the exception names tv_privacy_policy.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = b_2.Z(id, rootView);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_number_location_check_button;
      AppCompatImageView ivNumberLocationCheckButton = b_2.Z(id, rootView);
      if (ivNumberLocationCheckButton == null) {
        break missingId;
      }

      id = R.id.iv_photo_bg;
      ImageView ivPhotoBg = b_2.Z(id, rootView);
      if (ivPhotoBg == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy_container;
      LinearLayout llPrivacyPolicyContainer = b_2.Z(id, rootView);
      if (llPrivacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      TextView tvAllow = b_2.Z(id, rootView);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      AppCompatTextView tvPrivacyPolicy = b_2.Z(id, rootView);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when none of the seven results was null. The cast assumes the layout root is
      // a ConstraintLayout and throws ClassCastException for any other type.
      return new DialogRequestNumberLocationForMessageBinding((ConstraintLayout) rootView,
          cvContainer, ivNumberLocationCheckButton, ivPhotoBg, llPrivacyPolicyContainer, tvAllow,
          tvCancel, tvPrivacyPolicy);
    }
    // The id is converted to its resource name so the message reads as a name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
