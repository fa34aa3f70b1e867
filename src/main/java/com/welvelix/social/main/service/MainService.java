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

import androidx.core.app.d0_2;
import androidx.core.app.n_2;

import com.applovin.impl.adview.x_2;
import com.blankj.utilcode.util.o_2;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

import text.messenger.sms.messaging.mms.R;

public class MainService extends Service {
    public MainService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent intentActivity = new Intent(this, SocialMainActivity.class);
        // From API 31 a PendingIntent must state its mutability, so immutable is added there only.
        boolean mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        PendingIntent pendingIntentActivity = PendingIntent.getActivity(this, 0, intentActivity, mutableFlag ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "Notification";
        // Channels exist only from API 26; below that the channel id passed to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                n_2.k();
                String name = getString(R.string.app_name);
                NotificationChannel channel = androidx.appcompat.app.n_2.c(name);
                o_2.p(channel);
                x_2.o(channel);
                // A single zero-length entry gives no vibration.
                channel.setVibrationPattern(new long[]{0});
                androidx.core.app.o_2.m(channel);
                notificationManager.createNotificationChannel(channel);
            }
        }
        d0_2 notificationBuilder = new d0_2(this, channelId);
        notificationBuilder.G.icon = R.drawable.ic_notification;
        notificationBuilder.h(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.k = false;
        notificationBuilder.f(getString(R.string.app_name));
        notificationBuilder.e(getString(xyz.fenvaria.messenger.R.string.app_slogan));
        notificationBuilder.g = pendingIntentActivity;

        // A foreground service must post its notification through startForeground promptly after
        // being started; the id must be nonzero.
        this.startForeground(20190529, notificationBuilder.b());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after it is killed, and onCreate puts it
        // back in the foreground.
        return START_STICKY;
    }
}
