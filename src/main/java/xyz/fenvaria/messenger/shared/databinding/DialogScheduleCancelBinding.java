/*
 * Gives typed access to the dialog_schedule_cancel layout: a LinearLayout root with four text
 * views for content, discard, edit and un-schedule. inflate and bind together produce the binding.
 * bind constructs it only when all four checks return non-null, and otherwise reports the missing
 * view's resource name in a NullPointerException.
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

public final class DialogScheduleCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleContent;

  @NonNull
  public final TextView tvScheduleDiscard;

  @NonNull
  public final TextView tvScheduleEdit;

  @NonNull
  public final TextView tvScheduleUnSchedule;

  private DialogScheduleCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleContent, @NonNull TextView tvScheduleDiscard,
      @NonNull TextView tvScheduleEdit, @NonNull TextView tvScheduleUnSchedule) {
    this.rootView = rootView;
    this.tvScheduleContent = tvScheduleContent;
    this.tvScheduleDiscard = tvScheduleDiscard;
    this.tvScheduleEdit = tvScheduleEdit;
    this.tvScheduleUnSchedule = tvScheduleUnSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false, which is what
    // bind requires.
    View root = inflater.inflate(R.layout.dialog_schedule_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleCancelBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // For example, if only tv_schedule_edit is missing, content and discard pass and the third
    // check breaks out with id equal to R.id.tv_schedule_edit. tv_schedule_un_schedule is then
    // never checked.
    missingId: {
      id = R.id.tv_schedule_content;
      TextView tvScheduleContent = b_2.Z(id, rootView);
      if (tvScheduleContent == null) {
        break missingId;
      }

      id = R.id.tv_schedule_discard;
      TextView tvScheduleDiscard = b_2.Z(id, rootView);
      if (tvScheduleDiscard == null) {
        break missingId;
      }

      id = R.id.tv_schedule_edit;
      TextView tvScheduleEdit = b_2.Z(id, rootView);
      if (tvScheduleEdit == null) {
        break missingId;
      }

      id = R.id.tv_schedule_un_schedule;
      TextView tvScheduleUnSchedule = b_2.Z(id, rootView);
      if (tvScheduleUnSchedule == null) {
        break missingId;
      }

      return new DialogScheduleCancelBinding((LinearLayout) rootView, tvScheduleContent,
          tvScheduleDiscard, tvScheduleEdit, tvScheduleUnSchedule);
    }
    // Only reachable through a break, so id here always holds the id of the check that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
