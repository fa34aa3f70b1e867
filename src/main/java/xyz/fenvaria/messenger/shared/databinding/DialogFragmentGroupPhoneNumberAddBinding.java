/*
 * Binds the dialog_fragment_group_phone_number_add layout to an edit field and four text views
 * (cancel, confirm, message and title), kept in final fields under a LinearLayout root. inflate
 * builds the view tree and calls bind. bind passes the five ids to b_2.Z in a fixed order and
 * constructs the binding only after every result is non-null. The first null ends the labeled
 * block and becomes a NullPointerException carrying that child's resource name, so callers never
 * receive a partly filled binding.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentGroupPhoneNumberAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etGroupPhoneNumberAdd;

  @NonNull
  public final AppCompatTextView tvGroupPhoneNumberAddCancel;

  @NonNull
  public final AppCompatTextView tvGroupPhoneNumberAddConfirm;

  @NonNull
  public final AppCompatTextView tvGroupPhoneNumberMsg;

  @NonNull
  public final AppCompatTextView tvGroupPhoneNumberTitle;

  /**
   * Private; bind is the only caller, and by then every argument has passed its null check.
   */
  private DialogFragmentGroupPhoneNumberAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etGroupPhoneNumberAdd,
      @NonNull AppCompatTextView tvGroupPhoneNumberAddCancel,
      @NonNull AppCompatTextView tvGroupPhoneNumberAddConfirm,
      @NonNull AppCompatTextView tvGroupPhoneNumberMsg,
      @NonNull AppCompatTextView tvGroupPhoneNumberTitle) {
    this.rootView = rootView;
    this.etGroupPhoneNumberAdd = etGroupPhoneNumberAdd;
    this.tvGroupPhoneNumberAddCancel = tvGroupPhoneNumberAddCancel;
    this.tvGroupPhoneNumberAddConfirm = tvGroupPhoneNumberAddConfirm;
    this.tvGroupPhoneNumberMsg = tvGroupPhoneNumberMsg;
    this.tvGroupPhoneNumberTitle = tvGroupPhoneNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGroupPhoneNumberAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGroupPhoneNumberAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent; the root is added by hand below, and bind therefore always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.dialog_fragment_group_phone_number_add, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGroupPhoneNumberAddBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The order is edit field, cancel, confirm, message, title. If only the title is missing,
      // the four earlier checks pass and the error names tv_group_phone_number_title.
      id = R.id.et_group_phone_number_add;
      AppCompatEditText etGroupPhoneNumberAdd = (AppCompatEditText) b_2.Z(id, rootView);
      if (etGroupPhoneNumberAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_phone_number_add_cancel;
      AppCompatTextView tvGroupPhoneNumberAddCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupPhoneNumberAddCancel == null) {
        break missingId;
      }

      id = R.id.tv_group_phone_number_add_confirm;
      AppCompatTextView tvGroupPhoneNumberAddConfirm = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupPhoneNumberAddConfirm == null) {
        break missingId;
      }

      id = R.id.tv_group_phone_number_msg;
      AppCompatTextView tvGroupPhoneNumberMsg = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupPhoneNumberMsg == null) {
        break missingId;
      }

      id = R.id.tv_group_phone_number_title;
      AppCompatTextView tvGroupPhoneNumberTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvGroupPhoneNumberTitle == null) {
        break missingId;
      }

      return new DialogFragmentGroupPhoneNumberAddBinding((LinearLayout) rootView,
          etGroupPhoneNumberAdd, tvGroupPhoneNumberAddCancel, tvGroupPhoneNumberAddConfirm,
          tvGroupPhoneNumberMsg, tvGroupPhoneNumberTitle);
    }
    // The break leaves id at the failed view's value, which getResourceName expands into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
