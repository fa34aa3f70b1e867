/*
 * Binds the digital media panel layout, a FrameLayout root holding one required
 * FragmentContainerView. inflate builds the tree and hands it to bind. bind looks up the container
 * by id and either returns a binding or throws, naming the missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Binds R.layout.layout_digital_media_panel, which holds the digital media panel fragment.
 */
public final class LayoutDigitalMediaPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Where the panel's fragment is placed; bind guarantees it is not null.
   */
  @NonNull
  public final FragmentContainerView fcvDigitalMediaPanelContainer;

  private LayoutDigitalMediaPanelBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fcvDigitalMediaPanelContainer) {
    this.rootView = rootView;
    this.fcvDigitalMediaPanelContainer = fcvDigitalMediaPanelContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDigitalMediaPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitalMediaPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_digital_media_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDigitalMediaPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path below can still name the id that was
    // not found.
    int id;
    missingId: {
      id = R.id.fcv_digital_media_panel_container;
      FragmentContainerView fcvDigitalMediaPanelContainer = (FragmentContainerView) b_2.Z(id, rootView);
      // A null result leaves the block early and skips the return, reaching the throw.
      if (fcvDigitalMediaPanelContainer == null) {
        break missingId;
      }

      return new LayoutDigitalMediaPanelBinding((FrameLayout) rootView, fcvDigitalMediaPanelContainer);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
