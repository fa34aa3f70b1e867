/*
 * Inflates and binds the delete-reminder dialog layout, a LinearLayout root with two
 * AppCompatTextViews for cancel and delete. The inflate overloads inflate the layout detached,
 * attach it to a parent only on request, and hand the root to bind. bind checks cancel before
 * delete and constructs the binding only after both resolve. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentDeleteReminderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvReminderCancel;

  @NonNull
  public final AppCompatTextView tvReminderDelete;

  private DialogFragmentDeleteReminderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvReminderCancel, @NonNull AppCompatTextView tvReminderDelete) {
    this.rootView = rootView;
    this.tvReminderCancel = tvReminderCancel;
    this.tvReminderDelete = tvReminderDelete;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogFragmentDeleteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDeleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_delete_reminder, parent, false);
    // Attaching is manual, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeleteReminderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported.
    int id;
    missingId: {
      // With cancel found and delete missing, id ends as R.id.tv_reminder_delete and that name is
      // reported.
      id = R.id.tv_reminder_cancel;
      AppCompatTextView tvReminderCancel = b_2.Z(id, rootView);
      if (tvReminderCancel == null) {
        break missingId;
      }

      id = R.id.tv_reminder_delete;
      AppCompatTextView tvReminderDelete = b_2.Z(id, rootView);
      if (tvReminderDelete == null) {
        break missingId;
      }

      // The two same-typed views must be passed cancel then delete; swapping them would compile
      // but bind each field to the other view.
      return new DialogFragmentDeleteReminderBinding((LinearLayout) rootView, tvReminderCancel,
          tvReminderDelete);
    }
    // The failing id's resource name, not its int value, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
