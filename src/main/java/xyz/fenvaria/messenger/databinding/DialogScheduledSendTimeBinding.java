/*
 * Binds the dialog_scheduled_send_time layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which passes each required child id to b_2.Z and quits at the first null
 * result. The private constructor runs only after all five results are non-null, so every public
 * field of an instance is set once and never null. If any result is null, bind throws instead of
 * returning.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loper7.date_time_picker.DateTimePicker;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogScheduledSendTimeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DateTimePicker timePicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvScheduleContent;

  @NonNull
  public final TextView tvScheduleTitle;

  private DialogScheduledSendTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull DateTimePicker timePicker, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvScheduleContent, @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvScheduleContent = tvScheduleContent;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduledSendTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduledSendTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent. A given
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_scheduled_send_time, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduledSendTimeBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = R.id.timePicker;
      // Checks run in declaration order. If tvCancel comes back null, id stays R.id.tvCancel and
      // the lookups from tvOk onward are never tried.
      DateTimePicker timePicker = (DateTimePicker) b_2.Z(id, rootView);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) b_2.Z(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) b_2.Z(id, rootView);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvScheduleContent;
      TextView tvScheduleContent = (TextView) b_2.Z(id, rootView);
      if (tvScheduleContent == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = (TextView) b_2.Z(id, rootView);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogScheduledSendTimeBinding((RelativeLayout) rootView, timePicker, tvCancel,
          tvOk, tvScheduleContent, tvScheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
