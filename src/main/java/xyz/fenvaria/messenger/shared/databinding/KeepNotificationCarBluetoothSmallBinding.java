/*
 * Gives typed access to the keep_notification_car_bluetooth_small layout: a LinearLayout root plus
 * a content and a stop TextView. It looks them up under the same two ids as the expanded
 * car-bluetooth binding, so code can treat both bindings alike. Inflation and binding follow one
 * path: inflate builds the view tree, then bind resolves the children in a fixed order and either
 * returns a complete binding or throws.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class KeepNotificationCarBluetoothSmallBinding {
  private final LinearLayout rootView;

  public final TextView keepTvNotificationCarBluetoothContent;

  public final TextView keepTvNotificationCarBluetoothStop;

  private KeepNotificationCarBluetoothSmallBinding(LinearLayout rootView,
      TextView keepTvNotificationCarBluetoothContent, TextView keepTvNotificationCarBluetoothStop) {
    this.rootView = rootView;
    this.keepTvNotificationCarBluetoothContent = keepTvNotificationCarBluetoothContent;
    this.keepTvNotificationCarBluetoothStop = keepTvNotificationCarBluetoothStop;
  }

  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static KeepNotificationCarBluetoothSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepNotificationCarBluetoothSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned root is the layout's
    // own root rather than the parent. Passing null as parent works only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.keep_notification_car_bluetooth_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeepNotificationCarBluetoothSmallBinding bind(View rootView) {
    int id;
    // The block label and the later local String share the name missingId; Java keeps labels and
    // variables apart, so both are legal.
    missingId: {
      id = R.id.keep_tv_notification_car_bluetooth_content;
      // A null result ends the block at once, so the stop view is never looked up when the content
      // view is missing.
      TextView keepTvNotificationCarBluetoothContent = (TextView) b_2.Z(id, rootView);
      if (keepTvNotificationCarBluetoothContent == null) {
        break missingId;
      }

      id = R.id.keep_tv_notification_car_bluetooth_stop;
      TextView keepTvNotificationCarBluetoothStop = (TextView) b_2.Z(id, rootView);
      if (keepTvNotificationCarBluetoothStop == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a LinearLayout.
      return new KeepNotificationCarBluetoothSmallBinding((LinearLayout) rootView, keepTvNotificationCarBluetoothContent, keepTvNotificationCarBluetoothStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
