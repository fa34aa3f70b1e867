/*
 * Binds the set-password prompt layout, a LinearLayout root with no bound children. inflate makes
 * the views, and bind wraps existing ones.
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
 * Binds R.layout.view_set_password_top, the set-password prompt above the conversation list.
 */
public final class ViewSetPasswordTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSetPasswordTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetPasswordTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetPasswordTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and adding the view is done by hand; a parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_set_password_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetPasswordTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a LinearLayout.
    return new ViewSetPasswordTopBinding((LinearLayout) rootView);
  }
}
