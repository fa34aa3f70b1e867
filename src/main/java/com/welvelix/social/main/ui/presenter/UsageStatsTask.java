/*
 * Collects one year of app usage into a UsageHistory through SocialAppUsageController and emits it
 * once, then completes. If the UsageStatsManager service is unavailable, it logs and returns
 * without emitting or completing. AppAnalysisPresenter.loadUsageStats runs it on a background
 * scheduler.
 */
package com.welvelix.social.main.ui.presenter;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import contract.AppAnalysisView;

import app.shortcut.SocialAppUsageController;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Calendar;

import app.usage.UsageHistory;

public final class UsageStatsTask implements ObservableOnSubscribe<UsageHistory> {
   
    public final AppAnalysisView view;

    public UsageStatsTask(AppAnalysisView view) {
        this.view = view;
    }

    @Override
    public final void subscribe(ObservableEmitter<UsageHistory> emitter) {
        SocialAppUsageController controller =
                SocialAppUsageController.getInstance(view.getContext().getApplicationContext());

        UsageHistory usageHistory = new UsageHistory();
        // Usage stats of the past year
        Calendar startTime = Calendar.getInstance();
        // The window runs from one year before now up to now, queried with INTERVAL_YEARLY.
        startTime.add(Calendar.YEAR, -1);
        Context context = controller.context;
        UsageStatsManager usageStatsManager =
                (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            SocialAppUsageController.logger.logError("Fail to get UsageStatsManager", null);
            usageHistory = null;
        } else {
            // fillUsageStats fills the history from the returned stats for that window.
            SocialAppUsageController.fillUsageStats(context, usageHistory,
                    usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                            startTime.getTimeInMillis(), System.currentTimeMillis()));
        }
        // Null only in the failure branch. The stream then stays open with no item, so the
        // presenter's consumers do not run.
        if (usageHistory == null) {
            return;
        }

        emitter.onNext(usageHistory);
        emitter.onComplete();
    }
}
