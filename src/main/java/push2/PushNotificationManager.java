/*
 * Builds and posts local notifications for the push handlers. showNotification wraps the caller's
 * intent as the tap action and, on API 26+, creates the channel. It then adds the given buttons
 * and posts the notification under notificationId, which replaces any notification already shown
 * with that id. showMessageReminder is a shortcut that fixes the message_reminder channel and id
 * 1001.
 */
package push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.concurrent.ThLogger;

import java.util.Collections;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class PushNotificationManager {

    public static final ThLogger logger = new ThLogger("PushNotificationManager");

    /**
     * A null action gives a notification with no buttons.
     */
    public static void showMessageReminder(Application application, String title, String message, NotificationCompat.Action action, Intent intent) {
        showNotification(application, "message_reminder", application.getString(R.string.notification_channel_message_reminder), 1001, title, message, action == null ? Collections.emptyList() : Collections.singletonList(action), intent);
    }

    public static void showNotification(Application application, String channelId, String channelName, int notificationId, String title, String message, List list, Intent intent) {
        // setFlags overwrites any flags the caller set, and it changes the caller's intent object
        // in place.
        intent.setFlags(268468224);
        // The notification id serves as the request code of its tap intent, and the immutable flags are
        // used at every API level.
        PendingIntent activity = PendingIntent.getActivity(application, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) application.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // Runs on every post. Recreating an existing channel id does not reset the user's
            // settings for that channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        } else {
            // Below API 26 channels do not exist, so the caller's channel id is replaced with a
            // fixed value.
            channelId = "default";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, channelId);
        builder.setContentTitle(title);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText(message);
        builder.setTicker(title);
        builder.setAutoCancel(true);
        builder.setPriority(1);
        builder.setContentIntent(activity);
        builder.build();
        // list is a raw List, so every element must be a NotificationCompat.Action or this cast
        // throws ClassCastException.
        for (NotificationCompat.Action action : (List<NotificationCompat.Action>) list) {
            builder.addAction(action);
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(application);
        // From API 33, a missing POST_NOTIFICATIONS grant is only logged as a warning; notify is
        // called in both branches.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") != 0) {
                logger.logWarning("PushNotificationManager, No permission to post notification", null);
            }
            notificationManagerCompat.notify(notificationId, builder.build());
        } else {
            notificationManagerCompat.notify(notificationId, builder.build());
        }
    }
}
