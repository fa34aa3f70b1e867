/*
 * Binds the bottom_sheet_edit_scheduled_message layout: a LinearLayout root with seven required
 * views. These are two TextViews, three Buttons, an EditText and a Spinner. The inflate overloads
 * inflate the layout and pass it to bind. bind looks each view up by id in a fixed order and
 * returns the binding if all are present, or throws with the resource name of the first id that
 * came back null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetEditScheduledMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final Button delete;

  @NonNull
  public final EditText message;

  @NonNull
  public final Spinner repeatInterval;

  @NonNull
  public final Button save;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView sendTime;

  private BottomSheetEditScheduledMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactName, @NonNull Button delete, @NonNull EditText message,
      @NonNull Spinner repeatInterval, @NonNull Button save, @NonNull Button send,
      @NonNull TextView sendTime) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.delete = delete;
    this.message = message;
    this.repeatInterval = repeatInterval;
    this.save = save;
    this.send = send;
    this.sendTime = sendTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditScheduledMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditScheduledMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent influences only layout params here because attachToRoot is false. The manual
    // addView below runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_scheduled_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditScheduledMessageBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so a break leaves it naming the failed view. For
    // example, if save and send are both missing, the check on save breaks first and save is the
    // id reported.
    missingId: {
      id = R.id.contact_name;
      TextView contactName = (TextView) DpConverter.findViewById(R.id.contact_name, rootView);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = (Button) DpConverter.findViewById(R.id.delete, rootView);
      if (delete == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = (EditText) DpConverter.findViewById(R.id.message, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.repeat_interval;
      // A view under this id that is not a Spinner throws ClassCastException here rather than
      // reaching the missing-view path.
      Spinner repeatInterval = (Spinner) DpConverter.findViewById(R.id.repeat_interval, rootView);
      if (repeatInterval == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = (Button) DpConverter.findViewById(R.id.save, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = (Button) DpConverter.findViewById(R.id.send, rootView);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = (TextView) DpConverter.findViewById(R.id.send_time, rootView);
      if (sendTime == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root must be a LinearLayout for this cast.
      return new BottomSheetEditScheduledMessageBinding((LinearLayout) rootView, contactName,
          delete, message, repeatInterval, save, send, sendTime);
    }
    // Runs only after a break and converts the stored id to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
