/*
 * Gives typed access to the notification_toolbar_small layout: a LinearLayout root and three
 * ImageViews named create, main and mode. inflate builds the tree and calls bind. bind looks up
 * the three children in turn, builds the binding once all three exist, and otherwise throws with
 * the resource name of the first one not found.
 */
package xyz.fenvaria.messenger.shared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.fenvaria.messenger.shared.R;

public final class NotificationToolbarSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarCreate;

  @NonNull
  public final ImageView toolbarMain;

  @NonNull
  public final ImageView toolbarMode;

  private NotificationToolbarSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toolbarCreate, @NonNull ImageView toolbarMain,
      @NonNull ImageView toolbarMode) {
    this.rootView = rootView;
    this.toolbarCreate = toolbarCreate;
    this.toolbarMain = toolbarMain;
    this.toolbarMode = toolbarMode;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NotificationToolbarSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToolbarSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching. The explicit addView below runs
    // only for attachToParent true, so a null parent is accepted only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.notification_toolbar_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToolbarSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // The order is create, main, then mode. If only toolbar_mode is missing, the first two lookups
    // succeed and the break leaves id set to toolbar_mode, which the message below names.
    missingId: {
      id = R.id.toolbar_create;
      ImageView toolbarCreate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCreate == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      ImageView toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_mode;
      ImageView toolbarMode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMode == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new NotificationToolbarSmallBinding((LinearLayout) rootView, toolbarCreate, toolbarMain,
          toolbarMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
