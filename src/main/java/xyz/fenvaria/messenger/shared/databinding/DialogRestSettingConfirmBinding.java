/*
 * Binds the dialog_rest_setting_confirm layout, whose root is a LinearLayout holding four text
 * views. inflate produces the tree and passes its root to bind. bind checks the four text views in
 * turn and then builds the binding, or throws with the name of the first one missing.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogRestSettingConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResetBackgroundCancel;

  @NonNull
  public final TextView tvResetBackgroundContent;

  @NonNull
  public final TextView tvResetBackgroundOk;

  @NonNull
  public final TextView tvRestBackgroundTitle;

  private DialogRestSettingConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvResetBackgroundCancel, @NonNull TextView tvResetBackgroundContent,
      @NonNull TextView tvResetBackgroundOk, @NonNull TextView tvRestBackgroundTitle) {
    this.rootView = rootView;
    this.tvResetBackgroundCancel = tvResetBackgroundCancel;
    this.tvResetBackgroundContent = tvResetBackgroundContent;
    this.tvResetBackgroundOk = tvResetBackgroundOk;
    this.tvRestBackgroundTitle = tvRestBackgroundTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestSettingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestSettingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only contributes layout params at this step.
    // attachToParent true needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_rest_setting_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestSettingConfirmBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The ids must match the layout exactly, including tv_rest_background_title beside the
    // tv_reset_background ids. The first one with a null result, in this order, ends up in the
    // message.
    missingId: {
      id = R.id.tv_reset_background_cancel;
      TextView tvResetBackgroundCancel = b_2.Z(id, rootView);
      if (tvResetBackgroundCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset_background_content;
      TextView tvResetBackgroundContent = b_2.Z(id, rootView);
      if (tvResetBackgroundContent == null) {
        break missingId;
      }

      id = R.id.tv_reset_background_ok;
      TextView tvResetBackgroundOk = b_2.Z(id, rootView);
      if (tvResetBackgroundOk == null) {
        break missingId;
      }

      id = R.id.tv_rest_background_title;
      TextView tvRestBackgroundTitle = b_2.Z(id, rootView);
      if (tvRestBackgroundTitle == null) {
        break missingId;
      }

      // Reached only after all four checks pass; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new DialogRestSettingConfirmBinding((LinearLayout) rootView, tvResetBackgroundCancel,
          tvResetBackgroundContent, tvResetBackgroundOk, tvRestBackgroundTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
