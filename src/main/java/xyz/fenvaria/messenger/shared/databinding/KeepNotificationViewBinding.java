/*
 * Gives typed access to the keep_notification_view layout, whose root is a FrameLayout holding an
 * icon ImageView and a TextView with the plain id text. inflate builds the tree and passes the
 * root to bind, and bind either returns a complete binding or throws for the first missing child.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class KeepNotificationViewBinding {
  private final FrameLayout rootView;

  public final ImageView keepNotificationViewIcon;

  public final TextView text;

  private KeepNotificationViewBinding(FrameLayout rootView, ImageView keepNotificationViewIcon,
      TextView text) {
    this.rootView = rootView;
    this.keepNotificationViewIcon = keepNotificationViewIcon;
    this.text = text;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static KeepNotificationViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepNotificationViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached, and the addView call below is the only place it
    // joins a parent. attachToParent true with a null parent would fail there.
    View root = inflater.inflate(R.layout.keep_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeepNotificationViewBinding bind(View rootView) {
    int id;
    // The icon is checked first, so when both children are missing the error names
    // keep_notification_view_icon.
    missingId: {
      id = R.id.keep_notification_view_icon;
      ImageView keepNotificationViewIcon = (ImageView) b_2.Z(id, rootView);
      if (keepNotificationViewIcon == null) {
        break missingId;
      }

      // The generic id text may be used by other layouts, but here it must resolve to a TextView
      // or the cast fails.
      id = R.id.text;
      TextView text = (TextView) b_2.Z(id, rootView);
      if (text == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, this root must be a FrameLayout.
      return new KeepNotificationViewBinding((FrameLayout) rootView, keepNotificationViewIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
