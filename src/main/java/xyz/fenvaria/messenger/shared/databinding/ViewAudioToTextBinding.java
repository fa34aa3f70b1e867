/*
 * Wraps the view_audio_to_text layout: a LinearLayout root with a floating record button and two
 * text views. inflate builds the tree and always ends in bind. bind checks record, record_text and
 * tv_audio_notice in that order, and throws naming the first id whose result is null.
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

/**
 * Both text views share the TextView type, so the field names alone tell them apart.
 */
public final class ViewAudioToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton record;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView tvAudioNotice;

  /**
   * recordText and tvAudioNotice are both TextView, so swapping them in the call from bind would
   * still compile; the order must stay matched.
   */
  private ViewAudioToTextBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton record, @NonNull TextView recordText,
      @NonNull TextView tvAudioNotice) {
    this.rootView = rootView;
    this.record = record;
    this.recordText = recordText;
    this.tvAudioNotice = tvAudioNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioToTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Example: with record present and record_text null, the block exits with id set to
    // record_text, and tv_audio_notice is never checked.
    missingId: {
      id = R.id.record;
      FloatingActionButton record = (FloatingActionButton) b_2.Z(id, rootView);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_text;
      TextView recordText = (TextView) b_2.Z(id, rootView);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_audio_notice;
      TextView tvAudioNotice = (TextView) b_2.Z(id, rootView);
      if (tvAudioNotice == null) {
        break missingId;
      }

      // Runs only when all three checks have passed; the root is cast to LinearLayout.
      return new ViewAudioToTextBinding((LinearLayout) rootView, record, recordText, tvAudioNotice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
