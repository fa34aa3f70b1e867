/*
 * Observable source for the exit report. On subscription it collects app usage stats from one
 * calendar day ago up to now into a UsageHistory through SocialAppUsageController.fillUsageStats,
 * then emits that history once and completes.
 */
package ui.callback;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import app.shortcut.SocialAppUsageController;
import app.usage.UsageHistory;

import com.welvelix.social.main.ui.activity.ExitReportActivity;

import java.util.Calendar;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ExitReportSubscriber implements ObservableOnSubscribe<UsageHistory> {

    public final ExitReportActivity activity;

    public ExitReportSubscriber(ExitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        SocialAppUsageController socialAppUsageController = SocialAppUsageController.getInstance(activity.appContext);
        UsageHistory usageHistory = new UsageHistory();
        // Usage of the last day
        Calendar calendar = Calendar.getInstance();
        // Called at 10:00, this sets the start to 10:00 on the previous day, so the query covers
        // the last 24 hours rather than the current calendar day.
        calendar.add(Calendar.DATE, -1);
        Context context = socialAppUsageController.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // Without the usage stats service the failure is logged and the method returns early, so
        // neither onNext nor onComplete is called and subscribers receive nothing.
        if (usageStatsManager == null) {
            SocialAppUsageController.logger.logError("Fail to get UsageStatsManager", null);
            usageHistory = null;
        } else {
            SocialAppUsageController.fillUsageStats(context, usageHistory,
                    usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), System.currentTimeMillis()));
        }
        if (usageHistory == null) {
            return;
        }
        emitter.onNext(usageHistory);
        emitter.onComplete();
    }
}
