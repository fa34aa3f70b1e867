/*
 * Collects a FloatingActionButton, a RecyclerView and a ProgressBar from the LinearLayout-rooted
 * fragment_invite_friends layout. inflate produces the view tree and hands its root to bind. bind
 * looks up fab, list and progress in turn and constructs the binding only after all are non-null.
 * Otherwise bind throws a NullPointerException carrying the resource name of the first id it did
 * not find.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentInviteFriendsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this constructor, and only after its null checks, so fab, list and progress
   * are non-null in every constructed binding.
   */
  private FragmentInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.fab = fab;
    this.list = list;
    this.progress = progress;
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
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. With fab present but list absent, progress is never
    // looked up and the error names list.
    missingId: {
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

      return new FragmentInviteFriendsBinding((LinearLayout) rootView, fab, list, progress);
    }
    // getResourceName turns the numeric id back into its name for the message, and it runs only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
