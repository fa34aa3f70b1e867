/*
 * Wraps the popup_message_reminder_edit_view layout: a LinearLayout root with two
 * AppCompatImageViews and two AppCompatTextViews, all kept in final fields. The inflate overloads
 * build the view tree and then pass its root to bind; bind can also be called on a view tree that
 * already exists. bind looks up the four children in a fixed order and constructs the object only
 * when none is null. The first null result stops the checks and is reported through a
 * NullPointerException that carries the resource name of that id.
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
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class PopupMessageReminderEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPopupReminderDelete;

  @NonNull
  public final AppCompatImageView ivPopupReminderEdit;

  @NonNull
  public final AppCompatTextView tvPopupReminderDate;

  @NonNull
  public final AppCompatTextView tvPopupReminderNote;

  /**
   * Private, so every instance comes from bind with all four children already checked for null.
   */
  private PopupMessageReminderEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPopupReminderDelete,
      @NonNull AppCompatImageView ivPopupReminderEdit,
      @NonNull AppCompatTextView tvPopupReminderDate, @NonNull AppCompatTextView tvPopupReminderNote) {
    this.rootView = rootView;
    this.ivPopupReminderDelete = ivPopupReminderDelete;
    this.ivPopupReminderEdit = ivPopupReminderEdit;
    this.tvPopupReminderDate = tvPopupReminderDate;
    this.tvPopupReminderNote = tvPopupReminderNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageReminderEditViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // A break leaves the block and skips the return, so the code after the block runs only when a
    // check failed. Checks run delete icon, edit icon, date, note. If both the edit icon and the
    // note are missing, the message names iv_popup_reminder_edit, because it is checked first and
    // the break stops any later checks.
    missingId: {
      id = R.id.iv_popup_reminder_delete;
      AppCompatImageView ivPopupReminderDelete = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivPopupReminderDelete == null) {
        break missingId;
      }

      id = R.id.iv_popup_reminder_edit;
      AppCompatImageView ivPopupReminderEdit = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivPopupReminderEdit == null) {
        break missingId;
      }

      id = R.id.tv_popup_reminder_date;
      AppCompatTextView tvPopupReminderDate = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvPopupReminderDate == null) {
        break missingId;
      }

      id = R.id.tv_popup_reminder_note;
      AppCompatTextView tvPopupReminderNote = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvPopupReminderNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new PopupMessageReminderEditViewBinding((LinearLayout) rootView, ivPopupReminderDelete,
          ivPopupReminderEdit, tvPopupReminderDate, tvPopupReminderNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupMessageReminderEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the popup with no parent, so it gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageReminderEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachToRoot stays false and
    // any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.popup_message_reminder_edit_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
