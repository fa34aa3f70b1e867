/*
 * Gives typed access to the notification_car_bluetooth_expand layout: its LinearLayout root and
 * two TextViews, named content and stop. Each inflate overload builds the tree and hands it to
 * bind. bind finds the two children in a fixed order and builds the binding only if both exist;
 * otherwise it throws with the name of the missing one. The class shares its field names and
 * lookup order with the small car Bluetooth binding, so code using either one reads the same
 * fields.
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

public final class NotificationCarBluetoothExpandBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotificationCarBluetoothContent;

  @NonNull
  public final TextView tvNotificationCarBluetoothStop;

  private NotificationCarBluetoothExpandBinding(@NonNull LinearLayout rootView,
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
  public static NotificationCarBluetoothExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCarBluetoothExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the parent's layout params apply. The later
    // addView runs only for attachToParent true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_car_bluetooth_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCarBluetoothExpandBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Content is looked up before stop. If both are missing, id still holds the content ID when
    // the break happens, so the error names only content, for example "Missing required view with
    // ID: …tv_notification_car_bluetooth_content".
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

      // The root must be a LinearLayout, or the cast throws ClassCastException before any binding
      // is built.
      return new NotificationCarBluetoothExpandBinding((LinearLayout) rootView,
          tvNotificationCarBluetoothContent, tvNotificationCarBluetoothStop);
    }
    // Resolves id, which is always the last ID tried, to its full resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
