/*
 * Sends a standard ad_impression event for each paid impression, but only when the remote "aro"
 * config exists and is enabled. Impression fields are mapped to platform, source, format, unit
 * name, value and currency.
 */
package ads.analytics;

import android.content.Context;
import android.text.TextUtils;

import admodel.ImpressionData;

import com.welvelix.common.util.StringUtils;

import app.concurrent.ThLogger;

import java.util.HashMap;

import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;
import analytics.Analytics;

public final class AroImpressionReporter implements AdListenerRegistry.AdImpressionHandler {
    public static final ThLogger logger = ThLogger.forClass(AroImpressionReporter.class);

    @Override
    public synchronized void onImpression(Context context, ImpressionData impressionData) {
        if (impressionData.revenue <= 0.0d) {
            return;
        }
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        ConfigObject configObject = instance.getConfigObject(instance.resolveKey("aro"));
        if (configObject == null) {
            logger.logWarning("Not find aro remote config. Cancel send event", null);
            return;
        }
        // A missing config and a disabled flag both stop here with a warning; enabled counts as
        // false when the key is absent.
        if (!configObject.getBoolean("enabled", false)) {
            logger.logWarning("Aro is not enabled. Cancel send event", null);
            return;
        }
        // When the config marks the analytics backend as linked to AdMob, AdMob-mediated
        // impressions and admob_native network impressions are skipped, while other mediations
        // still go through.
        if (configObject.getBoolean("firebase_linked_to_admob", false)) {
            if ("admob".equalsIgnoreCase(impressionData.mediation)) {
                logger.logDebug("Firebase already link to admob. Skip send ad_impression for admob mediation");
                return;
            }
            if ("admob_native".equalsIgnoreCase(impressionData.networkName)) {
                logger.logDebug("Firebase already link to admob. Skip send ad_impression for admob network ad");
                return;
            }
        }
        // A mediation of "max" in any case is reported as appLovin; any other value, including
        // null, passes through unchanged.
        String str = "max".equalsIgnoreCase(impressionData.mediation) ? "appLovin" : impressionData.mediation;
        // The unit name is the scene when that is non-empty, else the ad unit id when that is
        // non-empty, else null; for example, an empty scene with unit id "u1" gives "u1".
        String str2 = TextUtils.isEmpty(impressionData.scene) ? !TextUtils.isEmpty(impressionData.adUnitId) ? impressionData.adUnitId : null : impressionData.scene;
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("ad_platform", str);
        hashMap.put("ad_source", impressionData.networkName);
        hashMap.put("ad_format", impressionData.adType.getName());
        hashMap.put("ad_unit_name", str2);
        hashMap.put("value", Double.valueOf(impressionData.revenue));
        hashMap.put("currency", StringUtils.valueOrDefault(impressionData.currency, "USD"));
        analytics.sendEvent("ad_impression", hashMap);
    }
}
