/*
 * Binds the banner placeholder layout, a bare FrameLayout root with no child views bound. inflate
 * creates the view, and bind wraps an existing one.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.fenvaria.messenger.shared.R;

/**
 * Binds R.layout.view_edit_banner_placeholder, the space a bottom banner holds until its ad shows.
 */
public final class ViewEditBannerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewEditBannerPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches by hand; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_banner_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditBannerPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ViewEditBannerPlaceholderBinding((FrameLayout) rootView);
  }
}
