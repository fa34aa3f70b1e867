/*
 * Reports each paid impression as one th_ad_impression event by copying its fields into a map and
 * filling gaps with defaults. Most missing strings become the text "null", a missing currency
 * becomes USD, and a missing country falls back to the device country looked up from the context.
 */
package ads.analytics;

import android.content.Context;

import admodel.ImpressionData;

import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.StringUtils;

import java.util.HashMap;

import analytics.Analytics;

public final class AdImpressionEventReporter implements AdListenerRegistry.AdImpressionHandler {
    /**
     * Synchronized on this handler, so overlapping impressions are reported one at a time.
     */
    @Override
    public synchronized void onImpression(Context context, ImpressionData impressionData) {
        // Zero or negative revenue ends here with no event, so free impressions are never
        // reported.
        if (impressionData.revenue <= 0.0d) {
            return;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("mediation", StringUtils.valueOrDefault(impressionData.mediation, "null"));
        hashMap.put("report_from", StringUtils.valueOrDefault(impressionData.reportFrom, "null"));
        hashMap.put("report_data_version", String.valueOf(1));
        hashMap.put("adunit_id", StringUtils.valueOrDefault(impressionData.adUnitId, "null"));
        hashMap.put("adunit_name", StringUtils.valueOrDefault(impressionData.adUnitId, "null"));
        hashMap.put("adunit_format", impressionData.adType.getName());
        hashMap.put("currency", StringUtils.valueOrDefault(impressionData.currency, "USD"));
        hashMap.put("publisher_revenue", Double.valueOf(Math.max(impressionData.revenue, 0.0d)));
        hashMap.put("value", Double.valueOf(Math.max(impressionData.revenue, 0.0d)));
        hashMap.put("country", StringUtils.valueOrDefault(impressionData.country, AppUtils.getCountry(context)));
        hashMap.put("precision", impressionData.precision);
        // Unlike the other text fields, a missing network name is sent as an empty string rather
        // than "null".
        hashMap.put("network_name", StringUtils.emptyIfNull(impressionData.networkName));
        hashMap.put("network_placement_id", StringUtils.valueOrDefault(impressionData.networkPlacementId, "null"));
        hashMap.put("scene", impressionData.scene);
        hashMap.put("impression_id", StringUtils.valueOrDefault(impressionData.impressionId, "null"));
        hashMap.put("velvotra_version", Integer.valueOf(10600));
        analytics.sendEvent("th_ad_impression", hashMap);
    }
}
