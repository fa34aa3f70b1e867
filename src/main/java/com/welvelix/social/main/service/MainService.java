/*
 * Keeps the app in the foreground with a quiet notification that opens SocialMainActivity when
 * tapped. onCreate creates the notification channel on Android O and later, builds the
 * notification, then calls startForeground. onStartCommand only returns START_STICKY, so the
 * system recreates the service after killing it.
 */
package com.welvelix.social.main.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import text.messenger.sms.messaging.mms.R;

public class MainService extends Service {
    public MainService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding is refused.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent intentActivity = new Intent(this, SocialMainActivity.class);
        // From Android S, a PendingIntent must state whether it is mutable; here it is marked
        // FLAG_IMMUTABLE there, and FLAG_UPDATE_CURRENT is used on every version.
        boolean mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        PendingIntent pendingIntentActivity = PendingIntent.getActivity(this, 0, intentActivity, mutableFlag ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "Notification";
        // Notification channels exist only from Android O; on earlier versions the channel id
        // passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                String name = getString(R.string.app_name);
                // Low importance with lights, vibration and sound turned off keeps the
                // notification silent. The system keeps a channel's first settings, so changing
                // these values later has no effect on devices that already have the channel.
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setShowWhen(false);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(getString(xyz.fenvaria.messenger.R.string.app_slogan));
        notificationBuilder.setContentIntent(pendingIntentActivity);

        // startForeground needs a non-zero id; the same id is used on every creation, so the
        // notification is replaced rather than added again.
        this.startForeground(20190529, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
