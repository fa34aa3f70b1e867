/*
 * Gives typed access to the notification_car_bluetooth_small layout: a LinearLayout root plus
 * content and stop TextViews. The field names and the lookup order match the expanded car
 * Bluetooth binding. inflate creates the tree and delegates to bind, which checks the children one
 * at a time. bind returns a binding only when every child was found, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package xyz.fenvaria.messenger.shared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.fenvaria.messenger.shared.R;

public final class NotificationCarBluetoothSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotificationCarBluetoothContent;

  @NonNull
  public final TextView tvNotificationCarBluetoothStop;

  private NotificationCarBluetoothSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotificationCarBluetoothContent,
      @NonNull TextView tvNotificationCarBluetoothStop) {
    this.rootView = rootView;
    this.tvNotificationCarBluetoothContent = tvNotificationCarBluetoothContent;
    this.tvNotificationCarBluetoothStop = tvNotificationCarBluetoothStop;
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
  public static NotificationCarBluetoothSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCarBluetoothSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true it is added
    // to parent below, so that parent must not be null.
    View root = inflater.inflate(R.layout.notification_car_bluetooth_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCarBluetoothSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // The search stops at the first child that is missing. If the content view is present but stop
    // is not, id holds the stop ID when the break happens, so the message names the stop view.
    missingId: {
      id = R.id.tv_notification_car_bluetooth_content;
      TextView tvNotificationCarBluetoothContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCarBluetoothContent == null) {
        break missingId;
      }

      id = R.id.tv_notification_car_bluetooth_stop;
      TextView tvNotificationCarBluetoothStop = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCarBluetoothStop == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; a different root type makes this
      // throw ClassCastException.
      return new NotificationCarBluetoothSmallBinding((LinearLayout) rootView,
          tvNotificationCarBluetoothContent, tvNotificationCarBluetoothStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
