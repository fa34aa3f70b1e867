/*
 * Holds typed references to the root and four child views of the
 * dialog_fragment_auto_reply_message layout. bind checks each required id in turn and builds the
 * holder only when b_2.Z returns non-null for every id. Both inflate overloads inflate the layout
 * detached and then hand it to bind.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DialogFragmentAutoReplyMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etAutoReplyMessageMsg;

  @NonNull
  public final AppCompatTextView tvAutoReplyMessageCancel;

  @NonNull
  public final AppCompatTextView tvAutoReplyMessageConfirm;

  @NonNull
  public final AppCompatTextView tvAutoReplyMessageTitle;

  private DialogFragmentAutoReplyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etAutoReplyMessageMsg,
      @NonNull AppCompatTextView tvAutoReplyMessageCancel,
      @NonNull AppCompatTextView tvAutoReplyMessageConfirm,
      @NonNull AppCompatTextView tvAutoReplyMessageTitle) {
    this.rootView = rootView;
    this.etAutoReplyMessageMsg = etAutoReplyMessageMsg;
    this.tvAutoReplyMessageCancel = tvAutoReplyMessageCancel;
    this.tvAutoReplyMessageConfirm = tvAutoReplyMessageConfirm;
    this.tvAutoReplyMessageTitle = tvAutoReplyMessageTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootView, typed as a plain View.
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoReplyMessageBinding bind(@NonNull View view) {
    int id;
    // Each id is stored in id before its lookup, so a null result breaks out with id naming the
    // first view that failed, and later ids are not tried.
    missingId: {
      id = R.id.et_auto_reply_message_msg;
      AppCompatEditText etAutoReplyMessageMsg = (AppCompatEditText) b_2.Z(id, view);
      if (etAutoReplyMessageMsg == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_message_cancel;
      AppCompatTextView tvAutoReplyMessageCancel = (AppCompatTextView) b_2.Z(id, view);
      if (tvAutoReplyMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_message_confirm;
      AppCompatTextView tvAutoReplyMessageConfirm = (AppCompatTextView) b_2.Z(id, view);
      if (tvAutoReplyMessageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_auto_reply_message_title;
      AppCompatTextView tvAutoReplyMessageTitle = (AppCompatTextView) b_2.Z(id, view);
      if (tvAutoReplyMessageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException.
      return new DialogFragmentAutoReplyMessageBinding((ConstraintLayout) view,
          etAutoReplyMessageMsg, tvAutoReplyMessageCancel, tvAutoReplyMessageConfirm,
          tvAutoReplyMessageTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentAutoReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so the parent only supplies layout parameters. The root is
    // added afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_auto_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
