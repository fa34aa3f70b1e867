/*
 * Gives typed access to the notification_blocked_message layout: its LinearLayout root and one
 * TextView. Both inflate overloads build the view tree and pass it to bind. bind finds the child
 * by ID and wraps root and child, or throws if the child is absent. bind can also be called on its
 * own for a view that was inflated elsewhere.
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

public final class NotificationBlockedMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotificationBlockedMessageCount;

  private NotificationBlockedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotificationBlockedMessageCount) {
    this.rootView = rootView;
    this.tvNotificationBlockedMessageCount = tvNotificationBlockedMessageCount;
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
  public static NotificationBlockedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBlockedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use the parent's layout
    // params without adding the view. The add happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_blocked_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBlockedMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // A break leaves id set to the ID that was just looked up, and the code after the block turns
    // it into a resource name for the error message.
    missingId: {
      id = R.id.tv_notification_blocked_message_count;
      TextView tvNotificationBlockedMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBlockedMessageCount == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NotificationBlockedMessageBinding((LinearLayout) rootView,
          tvNotificationBlockedMessageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
