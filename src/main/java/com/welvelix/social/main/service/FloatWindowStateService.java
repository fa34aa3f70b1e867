/*
 * Polls for overlay permission every 100 ms for up to two minutes, then opens SocialMainActivity
 * if the permission has been granted. IntentService runs onHandleIntent on a worker thread, so the
 * sleeping loop does not block the main thread.
 */
package com.welvelix.social.main.service;

import android.app.IntentService;
import android.content.Intent;

import app.concurrent.ThLogger;

import com.welvelix.social.main.ui.activity.SocialMainActivity;

import social.util.SocialUtils;

public class FloatWindowStateService extends IntentService {
    private static final ThLogger LOG = ThLogger.forClass(FloatWindowStateService.class);

    public FloatWindowStateService() {
        super("FloatWindowStateService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        int checkTimes = 0;
        long timeOut = 2 * 60 * 1000L;

        // 检查FloatWindow权限状态
        while (!SocialUtils.hasOverlayPermission(this) && checkTimes < timeOut) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // checkTimes counts milliseconds, which allows at most 1200 polls before the loop
            // gives up.
            checkTimes += 100;
        }

        // 拉起正常的主页面
        if (SocialUtils.hasOverlayPermission(this)) {
            Intent activityIntent = new Intent(this, SocialMainActivity.class);
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.putExtra("form_where", "FloatWindowStateService");
            startActivity(activityIntent);
        }
    }
}
