/*
 * Holds typed references to the nine child views of the evp_include_controls layout: two
 * ImageButtons, six TextViews and a SeekBar. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child by id in a fixed order and hands them all to the private constructor. A
 * binding is built only when all nine children are found, so every public field is non-null
 * afterwards.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.DpConverter;

import xyz.fenvaria.messenger.shared.R;

public final class EvpIncludeControlsBinding {
  /**
   * The root of the inflated layout stays private and is reached only through getRoot. bind casts
   * it to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final ImageButton btnRestart;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView labelBottom;

  @NonNull
  public final TextView labelCustom;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar seeker;

  /**
   * Only bind reaches this constructor, and it passes views it has already checked for null, so
   * the fields need no further checks.
   */
  private EvpIncludeControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnPlayPause, @NonNull ImageButton btnRestart,
      @NonNull TextView btnRetry, @NonNull TextView btnSubmit, @NonNull TextView duration,
      @NonNull TextView labelBottom, @NonNull TextView labelCustom, @NonNull TextView position,
      @NonNull SeekBar seeker) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.btnRestart = btnRestart;
    this.btnRetry = btnRetry;
    this.btnSubmit = btnSubmit;
    this.duration = duration;
    this.labelBottom = labelBottom;
    this.labelCustom = labelCustom;
    this.position = position;
    this.seeker = seeker;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no container to derive layout params from, and nothing is
   * attached.
   */
  @NonNull
  public static EvpIncludeControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets the inflater build layout params
   * that suit parent; the view is then added by hand only when attachToParent is true. With
   * attachToParent true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static EvpIncludeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evp_include_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the returned binding wraps the same root view.
    return bind(root);
  }

  /**
   * Checks each child in the order shown and stops at the first null. For example, if btnPlayPause
   * and btnRestart are found but btnRetry is not, id holds R.id.btnRetry when the block is left,
   * and the later ids are never queried.
   */
  @NonNull
  public static EvpIncludeControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnPlayPause;
      // A view found under this id but of another type fails the cast with ClassCastException
      // instead of reaching the null check.
      ImageButton btnPlayPause = (ImageButton) DpConverter.findChildViewById(id, rootView);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      ImageButton btnRestart = (ImageButton) DpConverter.findChildViewById(id, rootView);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = (TextView) DpConverter.findChildViewById(id, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = (TextView) DpConverter.findChildViewById(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) DpConverter.findChildViewById(id, rootView);
      if (duration == null) {
        break missingId;
      }

      id = R.id.labelBottom;
      TextView labelBottom = (TextView) DpConverter.findChildViewById(id, rootView);
      if (labelBottom == null) {
        break missingId;
      }

      id = R.id.labelCustom;
      TextView labelCustom = (TextView) DpConverter.findChildViewById(id, rootView);
      if (labelCustom == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) DpConverter.findChildViewById(id, rootView);
      if (position == null) {
        break missingId;
      }

      id = R.id.seeker;
      SeekBar seeker = (SeekBar) DpConverter.findChildViewById(id, rootView);
      if (seeker == null) {
        break missingId;
      }

      // Reached only after all nine lookups have succeeded. The root cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new EvpIncludeControlsBinding((RelativeLayout) rootView, btnPlayPause, btnRestart,
          btnRetry, btnSubmit, duration, labelBottom, labelCustom, position, seeker);
    }
    // Turns the numeric id left by the failed step into its resource name, so the error names the
    // view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
