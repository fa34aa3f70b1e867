/*
 * Binds the dialog_scheduled_message_content layout: a LinearLayout root containing an edit text,
 * an image, a repeat interval spinner and a nested LinearLayout. Both inflate overloads pass the
 * new root to bind. bind checks the four children in sequence and builds the binding only when
 * none is null, otherwise throwing with the failed id's name.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class DialogScheduledMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Spinner repeatInterval;

  @NonNull
  public final LinearLayout revampContent;

  private DialogScheduledMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView image, @NonNull Spinner repeatInterval,
      @NonNull LinearLayout revampContent) {
    this.rootView = rootView;
    this.editText = editText;
    this.image = image;
    this.repeatInterval = repeatInterval;
    this.revampContent = revampContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduledMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduledMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params since attachToRoot is false. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_scheduled_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduledMessageContentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The order is edit_text, image, repeat_interval, revamp_content. If both image and
    // revamp_content are missing, the break on image comes first, so only image is named.
    missingId: {
      id = R.id.edit_text;
      EditText editText = b_2.Z(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = b_2.Z(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.repeat_interval;
      Spinner repeatInterval = b_2.Z(id, rootView);
      if (repeatInterval == null) {
        break missingId;
      }

      id = R.id.revamp_content;
      LinearLayout revampContent = b_2.Z(id, rootView);
      if (revampContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; other root types throw
      // ClassCastException.
      return new DialogScheduledMessageContentBinding((LinearLayout) rootView, editText, image,
          repeatInterval, revampContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
