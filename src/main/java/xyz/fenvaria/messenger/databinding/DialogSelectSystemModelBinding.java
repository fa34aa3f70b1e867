/*
 * Binds the dialog_select_system_model layout to public fields: a LinearLayout root holding three
 * check boxes, three LinearLayout rows and a cancel text view. Both inflate overloads pass the
 * freshly inflated root to bind. bind walks seven ids through b_2.Z in a fixed order and reaches
 * the private constructor only when none of them gives null. Callers therefore get either an
 * object whose root and seven child fields are all non-null, or a NullPointerException naming the
 * first absent id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogSelectSystemModelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final CheckBox darkCb;

  @NonNull
  public final CheckBox lightCb;

  @NonNull
  public final LinearLayout llDark;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectSystemModelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDefault, @NonNull CheckBox darkCb, @NonNull CheckBox lightCb,
      @NonNull LinearLayout llDark, @NonNull LinearLayout llDefault, @NonNull LinearLayout llLight,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.darkCb = darkCb;
    this.lightCb = lightCb;
    this.llDark = llDark;
    this.llDefault = llDefault;
    this.llLight = llLight;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSystemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root's layout_ attributes produce no
    // layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSystemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_system_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSystemModelBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = R.id.cb_default;
      // The first absent id wins. If both dark_cb and ll_light are missing, id ends as
      // R.id.dark_cb, because the block is left before ll_light is looked up.
      CheckBox cbDefault = (CheckBox) b_2.Z(id, rootView);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.dark_cb;
      CheckBox darkCb = (CheckBox) b_2.Z(id, rootView);
      if (darkCb == null) {
        break missingId;
      }

      id = R.id.light_cb;
      CheckBox lightCb = (CheckBox) b_2.Z(id, rootView);
      if (lightCb == null) {
        break missingId;
      }

      id = R.id.ll_dark;
      LinearLayout llDark = (LinearLayout) b_2.Z(id, rootView);
      if (llDark == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = (LinearLayout) b_2.Z(id, rootView);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = (LinearLayout) b_2.Z(id, rootView);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogSelectSystemModelBinding((LinearLayout) rootView, cbDefault, darkCb, lightCb,
          llDark, llDefault, llLight, tvCancel);
    }
    // getResourceName returns the package:type/entry form of id, so the message names the resource
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
