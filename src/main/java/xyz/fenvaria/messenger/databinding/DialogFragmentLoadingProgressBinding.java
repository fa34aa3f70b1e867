/*
 * Connects the dialog_fragment_loading_progress layout to a holder with its LinearLayout root, a
 * ProgressBar and a TextView. Construction goes through bind, reached directly or via inflate, and
 * bind refuses to build the holder unless both children come back non-null and of the cast types.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class DialogFragmentLoadingProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar wuLoadingProgressLoading;

  @NonNull
  public final TextView wuLoadingProgressMsg;

  private DialogFragmentLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar wuLoadingProgressLoading, @NonNull TextView wuLoadingProgressMsg) {
    this.rootView = rootView;
    this.wuLoadingProgressLoading = wuLoadingProgressLoading;
    this.wuLoadingProgressMsg = wuLoadingProgressMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after a detached inflate so bind receives the layout root
   * itself; a true flag with a null parent fails at that addView call.
   */
  @NonNull
  public static DialogFragmentLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one for the constructor.
   */
  @NonNull
  public static DialogFragmentLoadingProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.wu_loading_progress_loading;
      ProgressBar wuLoadingProgressLoading = (ProgressBar) b_2.Z(id, rootView);
      if (wuLoadingProgressLoading == null) {
        break missingId;
      }

      id = R.id.wu_loading_progress_msg;
      TextView wuLoadingProgressMsg = (TextView) b_2.Z(id, rootView);
      if (wuLoadingProgressMsg == null) {
        break missingId;
      }

      return new DialogFragmentLoadingProgressBinding((LinearLayout) rootView,
          wuLoadingProgressLoading, wuLoadingProgressMsg);
    }
    // Reached only via break; a null message view reports wu_loading_progress_msg, while a null
    // progress bar stops at wu_loading_progress_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
