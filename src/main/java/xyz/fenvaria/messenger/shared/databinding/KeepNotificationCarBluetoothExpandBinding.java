/*
 * Wraps the keep_notification_car_bluetooth_expand layout in an object holding its root
 * LinearLayout and two required TextViews. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind checks each child by id and throws if
 * one is absent, so a returned binding never holds a null view.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class KeepNotificationCarBluetoothExpandBinding {
  private final LinearLayout rootView;

  public final TextView keepTvNotificationCarBluetoothContent;

  public final TextView keepTvNotificationCarBluetoothStop;

  private KeepNotificationCarBluetoothExpandBinding(LinearLayout rootView,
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

  public static KeepNotificationCarBluetoothExpandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeepNotificationCarBluetoothExpandBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens only through addView
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.keep_notification_car_bluetooth_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeepNotificationCarBluetoothExpandBinding bind(View rootView) {
    int id;
    // Each step stores its id before the check, so a break leaves id naming the first child that
    // came back null. For example, if the content view is found but the stop view is not, id holds
    // keep_tv_notification_car_bluetooth_stop.
    missingId: {
      id = R.id.keep_tv_notification_car_bluetooth_content;
      TextView keepTvNotificationCarBluetoothContent = (TextView) b_2.Z(id, rootView);
      if (keepTvNotificationCarBluetoothContent == null) {
        break missingId;
      }

      id = R.id.keep_tv_notification_car_bluetooth_stop;
      TextView keepTvNotificationCarBluetoothStop = (TextView) b_2.Z(id, rootView);
      if (keepTvNotificationCarBluetoothStop == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, because the cast throws ClassCastException for any
      // other root type, even when both children were found.
      return new KeepNotificationCarBluetoothExpandBinding((LinearLayout) rootView, keepTvNotificationCarBluetoothContent, keepTvNotificationCarBluetoothStop);
    }
    // getResourceName gives the full package:id/entry form, so the message tells which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
