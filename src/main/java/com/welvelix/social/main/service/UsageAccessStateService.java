/*
 * Polls for usage access every 100 ms for up to two minutes on the IntentService worker thread.
 * Once access is granted, it sends an analytics event and opens AppAnalysisActivity in a new task.
 */
package com.welvelix.social.main.service;

import android.app.IntentService;
import android.content.Intent;

import com.welvelix.social.main.ui.activity.AppAnalysisActivity;

import analytics.Analytics;

import social.util.SocialUtils;

public class UsageAccessStateService extends IntentService {

    public UsageAccessStateService() {
        // The string only names the worker thread, and it matches the one used by
        // FloatWindowStateService.
        super("FloatWindowStateService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        int checkTimes = 0;
        long timeOut = 2 * 60 * 1000L;

        // 检查Usage State状态
        while (!SocialUtils.hasUsageAccess(this) && checkTimes < timeOut) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Counted in milliseconds, so the loop makes at most 1200 polls.
            checkTimes += 100;
        }

        // 拉起App Analysis扫描页面
        if (SocialUtils.hasUsageAccess(this)) {
            Analytics.getInstance().sendEvent("CLK_CheckSocialAnalysis", null);
            Intent activityIntent = new Intent(this, AppAnalysisActivity.class);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
            stopSelf();
        }
    }
}
