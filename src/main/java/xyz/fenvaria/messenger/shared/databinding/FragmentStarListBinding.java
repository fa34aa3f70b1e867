/*
 * Binds three views of fragment_star_list, whose root is a ConstraintLayout. Both inflate methods
 * end in bind, which checks the three ids in order, throws on the first absent one, and otherwise
 * constructs the binding.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class FragmentStarListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so any other root type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView rvStarList;

  @NonNull
  public final TextView tvEmpty;

  private FragmentStarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView rvStarList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvStarList = rvStarList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since the root is attached with
   * parent.addView.
   */
  @NonNull
  public static FragmentStarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_star_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and reaches the throw, with id still naming the failed
    // lookup.
    missingId: {
      // For example, if empty_view and tv_empty are both absent, the first check breaks, so only
      // empty_view appears in the message.
      id = R.id.empty_view;
      RelativeLayout emptyView = (RelativeLayout) b_2.Z(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_star_list;
      RecyclerView rvStarList = (RecyclerView) b_2.Z(id, rootView);
      if (rvStarList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) b_2.Z(id, rootView);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only after all three views were found.
      return new FragmentStarListBinding((ConstraintLayout) rootView, emptyView, rvStarList,
          tvEmpty);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
