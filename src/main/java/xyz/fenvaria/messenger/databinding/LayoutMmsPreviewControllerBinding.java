/*
 * Exposes a seek bar and two text views from a layout with a ConstraintLayout root as final fields
 * of one binding. Either inflate overload creates the tree and passes its root to bind. bind
 * checks the children in the order seek bar, end text, progress text, and throws a
 * NullPointerException for the first one whose b_2.Z result is null.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class LayoutMmsPreviewControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbMmsPreviewProgress;

  @NonNull
  public final AppCompatTextView tvMmsPreviewEnd;

  @NonNull
  public final AppCompatTextView tvMmsPreviewProgress;

  private LayoutMmsPreviewControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar sbMmsPreviewProgress, @NonNull AppCompatTextView tvMmsPreviewEnd,
      @NonNull AppCompatTextView tvMmsPreviewProgress) {
    this.rootView = rootView;
    this.sbMmsPreviewProgress = sbMmsPreviewProgress;
    this.tvMmsPreviewEnd = tvMmsPreviewEnd;
    this.tvMmsPreviewProgress = tvMmsPreviewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMmsPreviewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMmsPreviewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout params, but attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.layout_mms_preview_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMmsPreviewControllerBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either through the return or through a break. Only the break
    // reaches the exception code below, with id holding the failed child's id.
    missingId: {
      id = R.id.sb_mms_preview_progress;
      // The cast needs the view under this id to be an AppCompatSeekBar, and a view of any other
      // class throws ClassCastException.
      AppCompatSeekBar sbMmsPreviewProgress = (AppCompatSeekBar) b_2.Z(id, rootView);
      if (sbMmsPreviewProgress == null) {
        break missingId;
      }

      id = R.id.tv_mms_preview_end;
      AppCompatTextView tvMmsPreviewEnd = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMmsPreviewEnd == null) {
        break missingId;
      }

      id = R.id.tv_mms_preview_progress;
      AppCompatTextView tvMmsPreviewProgress = (AppCompatTextView) b_2.Z(id, rootView);
      if (tvMmsPreviewProgress == null) {
        break missingId;
      }

      return new LayoutMmsPreviewControllerBinding((ConstraintLayout) rootView, sbMmsPreviewProgress,
          tvMmsPreviewEnd, tvMmsPreviewProgress);
    }
    // The message uses the full package:type/entry resource name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
