/*
 * Adds the revenue of each paid impression to a running sum stored in preferences. Once the sum
 * reaches the remote threshold it sends a th_revenue event and starts over from zero.
 */
package ads.analytics;

import android.content.Context;

import admodel.ImpressionData;

import com.welvelix.common.util.StringUtils;

import app.concurrent.PrefStore;

import java.util.HashMap;

import remoteconfig.RemoteConfigManager;
import analytics.Analytics;

public final class AdRevenueAccumulator implements AdListenerRegistry.AdImpressionHandler {

    /**
     * Nested holder, so the preference store is built on first use rather than when the outer
     * class loads.
     */
    public static final class ConfigHolder {
        public static final PrefStore config = new PrefStore("th_revenue_config");
    }

    @Override
    public synchronized void onImpression(Context context, ImpressionData impressionData) {
        if (impressionData.revenue <= 0.0d) {
            return;
        }

        PrefStore config = ConfigHolder.config;
        float adRevenueSum = config.getFloat(context, "ad_revenue_sum");
        float revenue = (float) impressionData.revenue;
        // The sum uses float arithmetic. For example, a stored 0.30 plus an impression of 0.25
        // gives 0.55; with a threshold of 0.5, that is sent as value 0.55 and the stored sum is
        // reset to 0.
        float newRevenue = adRevenueSum + revenue;
        config.putFloat(context, "ad_revenue_sum", newRevenue);

        float accumulatedSum = config.getFloat(context, "ad_revenue_sum");
        double thRevenueThreshold = RemoteConfigManager.getInstance().getDouble("th_revenue_threshold");
        if (accumulatedSum < thRevenueThreshold) {
            config.commit(context);
            return;
        }

        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("currency", StringUtils.valueOrDefault(impressionData.currency, "USD"));
        params.put("value", (double) accumulatedSum);
        params.put("type", "ads");
        params.put("velvotra_version", Integer.valueOf(10600));
        analytics.sendEvent("th_revenue", params);

        config.putFloat(context, "ad_revenue_sum", 0.0f);
        config.commit(context);
    }
}
