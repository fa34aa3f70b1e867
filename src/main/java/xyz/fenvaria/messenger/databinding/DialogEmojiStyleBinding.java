/*
 * Binds the views of the dialog_emoji_style layout to typed fields: two CheckBox options, their
 * LinearLayout rows and a cancel TextView. inflate creates the tree from that layout and hands its
 * root to bind. bind resolves each child by id in the order the fields are declared and returns a
 * binding only when all five are present; otherwise it throws NullPointerException carrying the
 * resource name of the first absent id.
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

public final class DialogEmojiStyleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox androidOCb;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final LinearLayout llAndroidO;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final TextView tvCancel;

  private DialogEmojiStyleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox androidOCb,
      @NonNull CheckBox cbDefault, @NonNull LinearLayout llAndroidO,
      @NonNull LinearLayout llDefault, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.androidOCb = androidOCb;
    this.cbDefault = cbDefault;
    this.llAndroidO = llAndroidO;
    this.llDefault = llDefault;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmojiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so parent only supplies layout
    // parameters. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_emoji_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiStyleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before trying it, so when a null result breaks out of the block
    // the error reports that id. Checks stop at the first miss: for example, a missing cb_default
    // throws before ll_android_o is looked up.
    int id;
    missingId: {
      id = R.id.android_o_cb;
      CheckBox androidOCb = (CheckBox) b_2.Z(id, rootView);
      if (androidOCb == null) {
        break missingId;
      }

      id = R.id.cb_default;
      CheckBox cbDefault = (CheckBox) b_2.Z(id, rootView);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.ll_android_o;
      LinearLayout llAndroidO = (LinearLayout) b_2.Z(id, rootView);
      if (llAndroidO == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = (LinearLayout) b_2.Z(id, rootView);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogEmojiStyleBinding((LinearLayout) rootView, androidOCb, cbDefault,
          llAndroidO, llDefault, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
