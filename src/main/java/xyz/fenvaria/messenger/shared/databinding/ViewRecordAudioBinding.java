/*
 * Binds the view_record_audio layout: a LinearLayout root with three children stored in public
 * final fields. The inflate overloads inflate the layout and call bind, which checks each result
 * of b_2.Z for null before constructing the instance. A null result throws, naming the first
 * failing id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewRecordAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton record;

  @NonNull
  public final TextView recordTimeText;

  @NonNull
  public final TextView tvAudioNotice;

  /**
   * Private; bind is the only caller, after all three results have passed the null check.
   */
  private ViewRecordAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton record, @NonNull TextView recordTimeText,
      @NonNull TextView tvAudioNotice) {
    this.rootView = rootView;
    this.record = record;
    this.recordTimeText = recordTimeText;
    this.tvAudioNotice = tvAudioNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching; the caller places
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false to shape the root's layout params; actual attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.view_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordAudioBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // If record and record_time_text are found but tv_audio_notice returns null, id is
    // R.id.tv_audio_notice when the break reaches the throw.
    missingId: {
      id = R.id.record;
      FloatingActionButton record = b_2.Z(id, rootView);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_time_text;
      TextView recordTimeText = b_2.Z(id, rootView);
      if (recordTimeText == null) {
        break missingId;
      }

      id = R.id.tv_audio_notice;
      TextView tvAudioNotice = b_2.Z(id, rootView);
      if (tvAudioNotice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ViewRecordAudioBinding((LinearLayout) rootView, record, recordTimeText,
          tvAudioNotice);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
