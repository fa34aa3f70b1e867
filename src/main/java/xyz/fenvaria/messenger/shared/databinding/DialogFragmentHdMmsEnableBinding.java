/*
 * Binds the dialog_fragment_hd_mms_enable layout: a CardView root holding close and privacy-policy
 * icons, a privacy-policy container row, and cancel, enable and privacy-policy text views. inflate
 * creates the tree and forwards its root to bind, which calls b_2.Z for each of the six ids in
 * turn. Binding succeeds only when all six results are non-null. Otherwise the first missing id
 * becomes a NullPointerException message and no instance is made.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentHdMmsEnableBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose CardView return type matches the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivHdMmsEnableClose;

  @NonNull
  public final AppCompatImageView ivHdMmsPrivacyPolicy;

  @NonNull
  public final LinearLayout llHdMmsPrivacyPolicyContainer;

  @NonNull
  public final AppCompatTextView tvHdMmsCancel;

  @NonNull
  public final AppCompatTextView tvHdMmsEnable;

  @NonNull
  public final AppCompatTextView tvHdMmsPrivacyPolicy;

  /**
   * Only bind calls this, so each field is set from a result already checked for null.
   */
  private DialogFragmentHdMmsEnableBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivHdMmsEnableClose,
      @NonNull AppCompatImageView ivHdMmsPrivacyPolicy,
      @NonNull LinearLayout llHdMmsPrivacyPolicyContainer, @NonNull AppCompatTextView tvHdMmsCancel,
      @NonNull AppCompatTextView tvHdMmsEnable,
      @NonNull AppCompatTextView tvHdMmsPrivacyPolicy) {
    this.rootView = rootView;
    this.ivHdMmsEnableClose = ivHdMmsEnableClose;
    this.ivHdMmsPrivacyPolicy = ivHdMmsPrivacyPolicy;
    this.llHdMmsPrivacyPolicyContainer = llHdMmsPrivacyPolicyContainer;
    this.tvHdMmsCancel = tvHdMmsCancel;
    this.tvHdMmsEnable = tvHdMmsEnable;
    this.tvHdMmsPrivacyPolicy = tvHdMmsPrivacyPolicy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHdMmsEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached card with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHdMmsEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params keeps the returned view the card itself, which is
    // what bind casts and stores.
    View root = inflater.inflate(R.layout.dialog_fragment_hd_mms_enable, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHdMmsEnableBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Six checks follow in the order close icon, policy icon, policy container, cancel, enable,
      // policy text. For example, a layout lacking only tv_hd_mms_enable passes four checks and
      // fails on the fifth.
      id = R.id.iv_hd_mms_enable_close;
      AppCompatImageView ivHdMmsEnableClose = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivHdMmsEnableClose == null) {
        break missingId;
      }

      id = R.id.iv_hd_mms_privacy_policy;
      AppCompatImageView ivHdMmsPrivacyPolicy = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivHdMmsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_hd_mms_privacy_policy_container;
      LinearLayout llHdMmsPrivacyPolicyContainer = (LinearLayout) b_2.Z(id, rootView);
      if (llHdMmsPrivacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.tv_hd_mms_cancel;
      AppCompatTextView tvHdMmsCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvHdMmsCancel == null) {
        break missingId;
      }

      id = R.id.tv_hd_mms_enable;
      AppCompatTextView tvHdMmsEnable = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvHdMmsEnable == null) {
        break missingId;
      }

      id = R.id.tv_hd_mms_privacy_policy;
      AppCompatTextView tvHdMmsPrivacyPolicy = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvHdMmsPrivacyPolicy == null) {
        break missingId;
      }

      return new DialogFragmentHdMmsEnableBinding((CardView) rootView, ivHdMmsEnableClose,
          ivHdMmsPrivacyPolicy, llHdMmsPrivacyPolicyContainer, tvHdMmsCancel, tvHdMmsEnable,
          tvHdMmsPrivacyPolicy);
    }
    // id keeps the value assigned before the call that returned null, so the resource name matches
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
