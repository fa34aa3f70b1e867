/*
 * Gives typed access to the keep_notification_blocked_message layout: a LinearLayout root holding
 * one TextView for the blocked message count. inflate builds the root and defers to bind, which
 * locates the count view and only then calls the private constructor. A layout without that view
 * makes bind throw a NullPointerException naming the missing id.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class KeepNotificationBlockedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keepTvNotificationBlockedMessageCount;

  private KeepNotificationBlockedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keepTvNotificationBlockedMessageCount) {
    this.rootView = rootView;
    this.keepTvNotificationBlockedMessageCount = keepTvNotificationBlockedMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepNotificationBlockedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout_* attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeepNotificationBlockedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keep_notification_blocked_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepNotificationBlockedMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keep_tv_notification_blocked_message_count;
      TextView keepTvNotificationBlockedMessageCount = (TextView) b_2.Z(id, rootView);
      if (keepTvNotificationBlockedMessageCount == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; this runs only after the count view was
      // found.
      return new KeepNotificationBlockedMessageBinding((LinearLayout) rootView,
          keepTvNotificationBlockedMessageCount);
    }
    // Only reached through the break; the resource name makes the message read like
    // package:id/keep_tv_notification_blocked_message_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
