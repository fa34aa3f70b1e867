/*
 * Binds the exact-alarm prompt layout, whose root is a LinearLayout and which has no bound
 * children. inflate builds the views, and bind wraps a tree already inflated.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.fenvaria.messenger.shared.R;

/**
 * Binds R.layout.view_set_exact_permission_top, the exact-alarm permission prompt above the conversation list.
 */
public final class ViewSetExactPermissionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSetExactPermissionTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetExactPermissionTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetExactPermissionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching happens separately below; attachToParent
    // true needs a parent.
    View root = inflater.inflate(R.layout.view_set_exact_permission_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetExactPermissionTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must stay a LinearLayout, or this cast throws ClassCastException.
    return new ViewSetExactPermissionTopBinding((LinearLayout) rootView);
  }
}
