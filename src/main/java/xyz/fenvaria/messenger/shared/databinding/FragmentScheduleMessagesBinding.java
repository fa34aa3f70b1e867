/*
 * Holds typed references to the five child views of the fragment_schedule_messages layout, with a
 * FrameLayout as root. The inflate overloads inflate the layout and forward the root to bind,
 * which checks each id in a fixed order and throws a NullPointerException naming the first one
 * that is absent. A built instance is immutable and has no null field.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentScheduleMessagesBinding {
  /**
   * Private and returned only by getRoot; bind casts its argument to FrameLayout only after all
   * five lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEmpty;

  private FragmentScheduleMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView list, @NonNull ProgressBar progress, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.list = list;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root, not the parent; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_schedule_messages, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMessagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the exact id that
      // failed; if both progress and tv_empty were absent, progress would be named because it is
      // checked first.
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) b_2.Z(id, rootView);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) b_2.Z(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) b_2.Z(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) b_2.Z(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a root of another type with all ids present
      // fails with ClassCastException instead.
      return new FragmentScheduleMessagesBinding((FrameLayout) rootView, emptyView, fab, list,
          progress, tvEmpty);
    }
    // Only reached by a break; id then holds the first absent view's id, and it is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
