/*
 * Binds the view_attach_location layout, a FrameLayout root holding one floating action button.
 * With only one child to check, bind skips the labeled-block pattern used for longer layouts and
 * throws directly if the result for the done id is null.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ViewAttachLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton done;

  private ViewAttachLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton done) {
    this.rootView = rootView;
    this.done = done;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttachLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_attach_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the multi-view bindings, the exception is raised inline, because there is no later
   * lookup to skip.
   */
  @NonNull
  public static ViewAttachLocationBinding bind(@NonNull View rootView) {
    int id = R.id.done;
    FloatingActionButton done = (FloatingActionButton) b_2.Z(id, rootView);
    if (done == null) {
      // The message carries the resource name of done, e.g. ending in id/done, built from the
      // root's Resources.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Built only after done is known to be non-null; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new ViewAttachLocationBinding((FrameLayout) rootView, done);
  }
}
