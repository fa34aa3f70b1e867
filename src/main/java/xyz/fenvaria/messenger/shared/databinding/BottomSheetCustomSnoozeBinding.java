/*
 * Binds the bottom_sheet_custom_snooze layout: a LinearLayout root holding two EditTexts and a
 * Button. The inflate overloads inflate it and call bind. bind resolves each view by id in a fixed
 * order and returns the binding only when all three are present. Otherwise it throws naming the
 * first missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class BottomSheetCustomSnoozeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hours;

  @NonNull
  public final EditText minutes;

  @NonNull
  public final Button snooze;

  private BottomSheetCustomSnoozeBinding(@NonNull LinearLayout rootView, @NonNull EditText hours,
      @NonNull EditText minutes, @NonNull Button snooze) {
    this.rootView = rootView;
    this.hours = hours;
    this.minutes = minutes;
    this.snooze = snooze;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCustomSnoozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCustomSnoozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params. The root is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_custom_snooze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomSnoozeBinding bind(@NonNull View rootView) {
    int id;
    // id follows the current lookup, so breaking out leaves the missing view's id for the error
    // path; the check order decides which name is reported.
    missingId: {
      id = R.id.hours;
      EditText hours = (EditText) DpConverter.findViewById(R.id.hours, rootView);
      if (hours == null) {
        break missingId;
      }

      id = R.id.minutes;
      EditText minutes = (EditText) DpConverter.findViewById(R.id.minutes, rootView);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.snooze;
      Button snooze = (Button) DpConverter.findViewById(R.id.snooze, rootView);
      if (snooze == null) {
        break missingId;
      }

      // All three views were found; the root cast requires a LinearLayout and throws
      // ClassCastException for any other root type.
      return new BottomSheetCustomSnoozeBinding((LinearLayout) rootView, hours, minutes, snooze);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
