package push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.d0_2;
import androidx.core.app.m0_2;
import androidx.core.app.q_2;
import androidx.core.app.t_2;

import app.concurrent.ThLogger;

import compat.ContextHelper;

import java.util.Collections;
import java.util.List;

import xyz.fenvaria.messenger.R;

/**
 * Builds and posts notifications, creating the channel first on API 26 and newer.
 */
public final class PushNotificationManager {

    public static final ThLogger logger = new ThLogger("PushNotificationManager");

    public static void showMessageReminder(Application application, String title, String message, t_2 action, Intent intent) {
        // Every message reminder uses id 1001, so a new one replaces the last.
        showNotification(application, "message_reminder", application.getString(R.string.notification_channel_message_reminder), 1001, title, message, action == null ? Collections.emptyList() : Collections.singletonList(action), intent);
    }

    public static void showNotification(Application application, String channelId, String channelName, int notificationId, String title, String message, List list, Intent intent) {
        // The flag value combines starting a new task with clearing the existing one.
        intent.setFlags(268468224);
        // Request code 0 is shared by every notification's tap intent, and the immutable flags are
        // used at every API level.
        PendingIntent activity = PendingIntent.getActivity(application, 0, intent, 201326592);
        NotificationManager notificationManager = (NotificationManager) application.getSystemService("notification");
        // Channels exist only from API 26; older versions ignore the id, so "default" is passed.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(q_2.d(channelId, channelName));
        } else {
            channelId = "default";
        }
        d0_2 builder = new d0_2(application, channelId);
        builder.f(title);
        Notification notification = builder.G;
        notification.icon = R.mipmap.ic_launcher;
        builder.e(message);
        notification.tickerText = d0_2.d(title);
        // Flag 16 makes the notification cancel itself when tapped.
        builder.g(16, true);
        builder.j = 1;
        builder.g = activity;
        builder.b();
        // Actions are added in list order; an empty list gives a notification with no buttons.
        for (t_2 action : (List<t_2>) list) {
            builder.a(action);
        }
        m0_2 notificationManagerCompat = new m0_2(application);
        if (Build.VERSION.SDK_INT >= 33) {
            // A missing notification permission is only logged; the post is still attempted and
            // may be dropped by the system.
            if (ContextHelper.checkSelfPermission(application, "android.permission.POST_NOTIFICATIONS") != 0) {
                logger.warn("PushNotificationManager, No permission to post notification", null);
            }
            notificationManagerCompat.c(notificationId, builder.b());
        } else {
            notificationManagerCompat.c(notificationId, builder.b());
        }
    }
}
