package report.config;

import android.content.Context;

import app.cache.AppListProvider;
import app.cache.ConfigManager;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.Map;

public final class ReportController {

    public static final ThLogger LOGGER = new ThLogger("DRController");

    public static volatile ReportController instance;
    public final PrefStore config;
    public static final ReportSender reportQueue = new ReportSender();

    public ReportController() {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.cache = reportQueue;
        ConfigManager.getInstance().entries.put("PreferenceReport", new PreferenceFeatureReportHandler());
        config = new PrefStore("dr_config");
    }

    /**
     * Collects each registered handler's items and hands them to ConfigManager's sender, at most once a day
     * (SocialMainActivity runs this on a new thread at each start). The body is not in the first commit (R8
     * lambda {@code o_2}, kind 2): the daily interval and the "last_report_time" key in "dr_config" are guesses.
     */
    public void report(Context context, long time) {
        long lastReportTime = config.getLong(context, 0L, "last_report_time");
        if (Math.abs(time - lastReportTime) < 86400000L) {
            LOGGER.logDebug("Reported within a day, no need to do DR");
            return;
        }
        ConfigManager configManager = ConfigManager.getInstance();
        for (Object entry : configManager.entries.entrySet()) {
            Map.Entry handler = (Map.Entry) entry;
            ArrayList items = ((AppListProvider) handler.getValue()).loadApps(context);
            if (items != null) {
                configManager.cache.send((String) handler.getKey(), items);
            }
        }
        config.putLong(context, time, "last_report_time");
    }
}
