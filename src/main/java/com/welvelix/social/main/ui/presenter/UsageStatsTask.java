package com.welvelix.social.main.ui.presenter;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import contract.AppAnalysisView;

import app.shortcut.SocialAppUsageController;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.Calendar;

import app.usage.UsageHistory;

import rm.g_2;

public final class UsageStatsTask implements g_2<UsageHistory> {
   
    public final AppAnalysisView view;

    public UsageStatsTask(AppAnalysisView view) {
        this.view = view;
    }

    @Override
    public final void a(ObservableCreate.CreateEmitter emitter) {
        SocialAppUsageController controller =
                SocialAppUsageController.getInstance(view.getContext().getApplicationContext());

        UsageHistory usageHistory = new UsageHistory();
        // Usage stats of the past year
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.YEAR, -1);
        Context context = controller.context;
        UsageStatsManager usageStatsManager =
                (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // If the service is unavailable, nothing is emitted and onComplete is never called, so the
        // view keeps its loading state.
        if (usageStatsManager == null) {
            SocialAppUsageController.log.logError("Fail to get UsageStatsManager", null);
            usageHistory = null;
        } else {
            SocialAppUsageController.collectUsageStats(context, usageHistory,
                    usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                            startTime.getTimeInMillis(), System.currentTimeMillis()));
        }
        if (usageHistory == null) {
            return;
        }

        emitter.onNext(usageHistory);
        emitter.onComplete();
    }
}
