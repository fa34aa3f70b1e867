/*
 * Builds an AdSegmentConfig from the remote ads EcpmSegments object. An absent object, unknown
 * mode, empty mediation or empty segment array gives an empty config, which isActive reports as
 * inactive. Otherwise each array entry becomes an AdSegment, and the list is sorted by descending
 * eCPM threshold. The controller's first match is then the highest threshold that the average
 * beats.
 */
package ads.segment;

import android.text.TextUtils;

import app.concurrent.ThLogger;

import java.util.ArrayList;

import config.ConfigKey;

import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

public final class SegmentConfigLoader {
    public static final ThLogger logger;

    public static AdSegmentConfig loadConfig() {
        ConfigObject root = RemoteConfigManager.getInstance().evaluateObject(new ConfigKey("ads", new String[]{"EcpmSegments"}));
        if (root == null) {
            logger.logDebug("No ads_EcpmSegments configured");
            return new AdSegmentConfig();
        }

        String mode = root.getStringOrDefault("mode", null);
        int adSegmentThreshold = 0;
        long adSegmentDuration = 0;
        String adSegmentMode;

        // The mode is matched ignoring case but stored in lower case, because the controller
        // compares it with equals. Only the value for the chosen mode is read, and the other stays
        // 0.
        if ("count".equalsIgnoreCase(mode)) {
            adSegmentThreshold = root.context.getInt(root.json, "count_value", 1);
            adSegmentMode = "count";
        } else if ("duration".equalsIgnoreCase(mode)) {
            adSegmentDuration = root.getTime(86400000L, "duration_value");
            adSegmentMode = "duration";
        } else {
            logger.logError("Error config format, unexpected mode: " + mode, null);
            return new AdSegmentConfig();
        }

        String mediation = root.getStringOrDefault("mediation", null);
        if (TextUtils.isEmpty(mediation)) {
            logger.logError("Error config format, unexpected mediation: " + mediation, null);
            return new AdSegmentConfig();
        }
        
        ConfigArray segments = root.getArray("segments");
        if (segments == null || segments.length() <= 0) {
            logger.logError("Error config format, unexpected segments: " + segments, null);
            return new AdSegmentConfig();
        }

        // The constructor takes duration, mode, mediation and threshold in that order, which
        // differs from the field order.
        AdSegmentConfig config = new AdSegmentConfig(adSegmentDuration, adSegmentMode, mediation, adSegmentThreshold);
        ArrayList<AdSegment> list = new ArrayList<>();
        // Each entry is read on its own. A segment with no name is still added, but restoreSegment
        // can never match it by name.
        for (int i = 0, n = segments.length(); i < n; ++i) {
            ConfigObject s = segments.getObject(i);
            String name = s.getStringOrDefault("name", null);
            double ecpm = s.context.getDouble(s.json, "ecpm");
            String interstitial = s.getStringOrDefault("interstitial", null);
            s.getStringOrDefault("rewarded", null);
            String nativeAd = s.getStringOrDefault("native", null);
            String banner = s.getStringOrDefault("banner", null);
            String appOpen = s.getStringOrDefault("app_open", null);
            String appOpenAdmobFallback = s.getStringOrDefault("app_open_admob_fallback", null);
            boolean appOpenAdmobAlwaysFallback = s.getBoolean("app_open_admob_always_fallback", false);
            s.getStringOrDefault("rewarded_interstitial", null);
            AdSegment segment = new AdSegment(
                name,
                ecpm,
                interstitial,
                nativeAd,
                banner,
                appOpen,
                appOpenAdmobFallback,
                appOpenAdmobAlwaysFallback
            );
            list.add(segment);
        }
        // Sorting a separate list lets the config's final list be cleared and refilled in one
        // step, so it stays the same list object.
        list.sort(new EcpmComparator());
        config.segments.clear();
        config.segments.addAll(list);
        return config;
    }

    static {
        logger = new ThLogger("AdSegmentsRemoteConfigHelper");
    }
}
