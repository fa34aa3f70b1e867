/*
 * Binds the dialog_font_size layout, which holds four size choices (small, normal, large, extra
 * large), each as a CheckBox plus a LinearLayout row, and a cancel TextView. inflate builds the
 * view tree and passes its root to bind. bind resolves the nine children by id and builds the
 * binding only when none is missing. The caller reaches the tree through getRoot or getRootLayout,
 * which both return the same LinearLayout.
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

public final class DialogFontSizeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSmall;

  @NonNull
  public final CheckBox extraLargeCb;

  @NonNull
  public final CheckBox largeCb;

  @NonNull
  public final LinearLayout llExtraLarge;

  @NonNull
  public final LinearLayout llLarge;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llSmall;

  @NonNull
  public final CheckBox normalCb;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under
   * rootView.
   */
  private DialogFontSizeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSmall,
      @NonNull CheckBox extraLargeCb, @NonNull CheckBox largeCb,
      @NonNull LinearLayout llExtraLarge, @NonNull LinearLayout llLarge,
      @NonNull LinearLayout llNormal, @NonNull LinearLayout llSmall, @NonNull CheckBox normalCb,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.cbSmall = cbSmall;
    this.extraLargeCb = extraLargeCb;
    this.largeCb = largeCb;
    this.llExtraLarge = llExtraLarge;
    this.llLarge = llLarge;
    this.llNormal = llNormal;
    this.llSmall = llSmall;
    this.normalCb = normalCb;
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
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added with addView
    // afterwards, so with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontSizeBinding bind(@NonNull View rootView) {
    // The ids are tried in a fixed order, cb_small first and tv_cancel last. The first lookup
    // returning null breaks out with id still set to it, so only one missing view is reported even
    // if several are absent: for instance, ll_large missing along with tv_cancel reports ll_large.
    int id;
    missingId: {
      id = R.id.cb_small;
      CheckBox cbSmall = (CheckBox) b_2.Z(id, rootView);
      if (cbSmall == null) {
        break missingId;
      }

      id = R.id.extra_large_cb;
      CheckBox extraLargeCb = (CheckBox) b_2.Z(id, rootView);
      if (extraLargeCb == null) {
        break missingId;
      }

      id = R.id.large_cb;
      CheckBox largeCb = (CheckBox) b_2.Z(id, rootView);
      if (largeCb == null) {
        break missingId;
      }

      id = R.id.ll_extra_large;
      LinearLayout llExtraLarge = (LinearLayout) b_2.Z(id, rootView);
      if (llExtraLarge == null) {
        break missingId;
      }

      id = R.id.ll_large;
      LinearLayout llLarge = (LinearLayout) b_2.Z(id, rootView);
      if (llLarge == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = (LinearLayout) b_2.Z(id, rootView);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_small;
      LinearLayout llSmall = (LinearLayout) b_2.Z(id, rootView);
      if (llSmall == null) {
        break missingId;
      }

      id = R.id.normal_cb;
      CheckBox normalCb = (CheckBox) b_2.Z(id, rootView);
      if (normalCb == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogFontSizeBinding((LinearLayout) rootView, cbSmall, extraLargeCb, largeCb,
          llExtraLarge, llLarge, llNormal, llSmall, normalCb, tvCancel);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
