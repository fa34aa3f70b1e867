package report.config;

import androidx.core.view.l_2;

import app.cache.ConfigManager;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

public final class ReportController {

    public static final ThLogger LOGGER = new ThLogger("DRController");

    public static volatile ReportController instance;
    public final PrefStore config;
    public static final l_2 reportQueue = new l_2(11);

    public ReportController() {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.cache = reportQueue;
        ConfigManager.getInstance().entries.put("PreferenceReport", new PreferenceFeatureReportHandler());
        config = new PrefStore("dr_config");
    }
}
