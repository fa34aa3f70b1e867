/*
 * Binds the dialog_fragment_subscribe_success layout to a holder with its LinearLayout root, two
 * ImageViews and a TextView. inflate produces the view tree and delegates to bind, which checks
 * the three children in order and either builds the holder or throws for the first null one.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentSubscribeSuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivProLicense;

  @NonNull
  public final TextView tvBtnOk;

  private DialogFragmentSubscribeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivProLicense, @NonNull TextView tvBtnOk) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivProLicense = ivProLicense;
    this.tvBtnOk = tvBtnOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true, so the
   * returned binding wraps the layout root rather than parent; a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static DialogFragmentSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_subscribe_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSubscribeSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break skips the return below; if iv_cancel and iv_pro_license are non-null but tv_btn_ok
    // is null, id is left at tv_btn_ok and that is the name in the exception.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) b_2.Z(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pro_license;
      ImageView ivProLicense = (ImageView) b_2.Z(id, rootView);
      if (ivProLicense == null) {
        break missingId;
      }

      id = R.id.tv_btn_ok;
      TextView tvBtnOk = (TextView) b_2.Z(id, rootView);
      if (tvBtnOk == null) {
        break missingId;
      }

      return new DialogFragmentSubscribeSuccessBinding((LinearLayout) rootView, ivCancel,
          ivProLicense, tvBtnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
