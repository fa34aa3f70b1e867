/*
 * Binds the two ThinkList children of a LinearLayout-rooted layout, fragment_help_and_feedback.
 * inflate creates the views, adds the root to a parent only when asked, and calls bind. bind
 * checks tl_get_in_touch and then tl_troubleshooting before building the binding. If either lookup
 * gives null, no binding is made and a NullPointerException names that id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentHelpAndFeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThinkList tlGetInTouch;

  @NonNull
  public final ThinkList tlTroubleshooting;

  private FragmentHelpAndFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ThinkList tlGetInTouch, @NonNull ThinkList tlTroubleshooting) {
    this.rootView = rootView;
    this.tlGetInTouch = tlGetInTouch;
    this.tlTroubleshooting = tlTroubleshooting;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters based on parent,
    // while the addView below leaves attaching to the caller's flag.
    View root = inflater.inflate(R.layout.fragment_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_get_in_touch;
      ThinkList tlGetInTouch = (ThinkList) b_2.Z(id, rootView);
      if (tlGetInTouch == null) {
        break missingId;
      }

      id = R.id.tl_troubleshooting;
      ThinkList tlTroubleshooting = (ThinkList) b_2.Z(id, rootView);
      if (tlTroubleshooting == null) {
        break missingId;
      }

      // Reached only when both lists were found; the cast requires rootView to be a LinearLayout.
      return new FragmentHelpAndFeedbackBinding((LinearLayout) rootView, tlGetInTouch,
          tlTroubleshooting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
