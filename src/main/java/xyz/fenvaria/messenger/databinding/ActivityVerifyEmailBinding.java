/*
 * Exposes the activity_verify_email layout as a RelativeLayout root plus thirteen typed children,
 * including six numbered TextViews and an EditText. Construction runs from inflate into bind,
 * which resolves the children in declaration order and only then calls the private constructor, so
 * no partly filled instance exists. If a child cannot be resolved, bind ends with a
 * NullPointerException that carries that ID's resource name.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvelix.common.ui.view.TitleBar;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required LinearLayout. bind checks it before every other child, so if it is absent it is
   * always the ID reported.
   */
  @NonNull
  public final LinearLayout codeslr;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView errorText;

  /**
   * textView1 through textView6 are six separate required fields. bind checks them in numeric
   * order, so a layout missing both textView3 and textView5 reports only textView3.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleText;

  /**
   * bind casts this to TitleBar, so the toolbar entry in this layout must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvSendVerificationAgain;

  /**
   * Takes the root and the thirteen children in the same order bind resolves them. Adding a view
   * means changing the field, this parameter list, the assignment and the bind step together.
   */
  private ActivityVerifyEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout codeslr, @NonNull EditText editText, @NonNull TextView emailText,
      @NonNull TextView errorText, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView titleText, @NonNull TitleBar toolbar,
      @NonNull TextView tvSendVerificationAgain) {
    this.rootView = rootView;
    this.codeslr = codeslr;
    this.editText = editText;
    this.emailText = emailText;
    this.errorText = errorText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvSendVerificationAgain = tvSendVerificationAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself, which bind needs; attaching
    // in the same call would return the parent instead.
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    // parent is used here without a null check, so callers that set attachToParent must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed check jumps to the error path below, with id holding the last ID tried. For
    // example, if editText is missing, id equals R.id.editText, the message names it, and the
    // remaining eleven checks never run.
    missingId: {
      id = R.id.codeslr;
      LinearLayout codeslr = (LinearLayout) b_2.Z(id, rootView);
      if (codeslr == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = (TextView) b_2.Z(id, rootView);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) b_2.Z(id, rootView);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) b_2.Z(id, rootView);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) b_2.Z(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) b_2.Z(id, rootView);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) b_2.Z(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) b_2.Z(id, rootView);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) b_2.Z(id, rootView);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) b_2.Z(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = (TitleBar) b_2.Z(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_send_verification_again;
      TextView tvSendVerificationAgain = (TextView) b_2.Z(id, rootView);
      if (tvSendVerificationAgain == null) {
        break missingId;
      }

      // All thirteen children are non-null here. The root cast throws ClassCastException if the
      // layout's top view is not a RelativeLayout.
      return new ActivityVerifyEmailBinding((RelativeLayout) rootView, codeslr, editText, emailText,
          errorText, textView1, textView2, textView3, textView4, textView5, textView6, titleText,
          toolbar, tvSendVerificationAgain);
    }
    // Converts the integer ID into its package:type/entry name, so the exception shows a readable
    // identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
