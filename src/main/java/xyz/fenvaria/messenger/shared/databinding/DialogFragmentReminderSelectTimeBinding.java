/*
 * Binds the dialog_fragment_reminder_select_time layout, a RelativeLayout root holding a
 * DateTimePicker and cancel, save and title text views, into final fields. inflate creates the
 * tree and passes it to bind, which calls b_2.Z for the picker first and then for the three text
 * views. It builds the binding only when all four results are non-null. The first null ends the
 * labeled block, and its id becomes a NullPointerException message.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogFragmentReminderSelectTimeBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DateTimePicker dtpReminderSelectTimePicker;

  @NonNull
  public final AppCompatTextView tvReminderSelectTimeCancel;

  @NonNull
  public final AppCompatTextView tvReminderSelectTimeSave;

  @NonNull
  public final AppCompatTextView tvReminderSelectTimeTitle;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private DialogFragmentReminderSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull DateTimePicker dtpReminderSelectTimePicker,
      @NonNull AppCompatTextView tvReminderSelectTimeCancel,
      @NonNull AppCompatTextView tvReminderSelectTimeSave,
      @NonNull AppCompatTextView tvReminderSelectTimeTitle) {
    this.rootView = rootView;
    this.dtpReminderSelectTimePicker = dtpReminderSelectTimePicker;
    this.tvReminderSelectTimeCancel = tvReminderSelectTimeCancel;
    this.tvReminderSelectTimeSave = tvReminderSelectTimeSave;
    this.tvReminderSelectTimeTitle = tvReminderSelectTimeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReminderSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReminderSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching happens below so that the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.dialog_fragment_reminder_select_time, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReminderSelectTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The order is picker, cancel, save, title. A layout without the picker fails at once and
      // reports dtp_reminder_select_time_picker, even if other views are also missing.
      id = R.id.dtp_reminder_select_time_picker;
      DateTimePicker dtpReminderSelectTimePicker = (DateTimePicker) b_2.Z(id, rootView);
      if (dtpReminderSelectTimePicker == null) {
        break missingId;
      }

      id = R.id.tv_reminder_select_time_cancel;
      AppCompatTextView tvReminderSelectTimeCancel = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvReminderSelectTimeCancel == null) {
        break missingId;
      }

      id = R.id.tv_reminder_select_time_save;
      AppCompatTextView tvReminderSelectTimeSave = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvReminderSelectTimeSave == null) {
        break missingId;
      }

      id = R.id.tv_reminder_select_time_title;
      AppCompatTextView tvReminderSelectTimeTitle = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvReminderSelectTimeTitle == null) {
        break missingId;
      }

      return new DialogFragmentReminderSelectTimeBinding((RelativeLayout) rootView,
          dtpReminderSelectTimePicker, tvReminderSelectTimeCancel, tvReminderSelectTimeSave,
          tvReminderSelectTimeTitle);
    }
    // getResourceName expands the stored id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
