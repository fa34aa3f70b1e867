/*
 * Binds the view_sync_data layout to a typed holder: inflate builds the view tree and passes it to
 * bind, which looks up the progress bar by id and either wraps it with the root or throws naming
 * the id that was not found.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewSyncDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbSyncProgress;

  private ViewSyncDataBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbSyncProgress) {
    this.rootView = rootView;
    this.pbSyncProgress = pbSyncProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root against the parent without
    // attaching it; attaching happens afterwards, only when asked.
    View root = inflater.inflate(R.layout.view_sync_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSyncDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before the lookup, so a null result breaks out of the labeled block with id still
    // naming the absent view for the message below.
    missingId: {
      id = R.id.pb_sync_progress;
      ProgressBar pbSyncProgress = (ProgressBar) b_2.Z(id, rootView);
      if (pbSyncProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ViewSyncDataBinding((LinearLayout) rootView, pbSyncProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
