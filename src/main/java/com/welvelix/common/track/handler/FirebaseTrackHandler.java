/*
 * BaseTrackHandler subclass that sends events, user properties and in-app purchase revenue to
 * Firebase Analytics. performInit obtains the FirebaseAnalytics instance, sets the user id,
 * schedules a consent update on the main thread 1.2 s later and then runs the base runnable at
 * once, so queued events are replayed immediately. sendEvent turns parameter maps into Bundles and
 * trims event names, and setUserProperties trims keys and values to Firebase's length limits.
 * initialize, setUserId2 and trackReferrer have empty bodies here.
 */
package com.welvelix.common.track.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvelix.common.util.StringUtils;

import java.util.EnumMap;
import app.concurrent.AnalysisIdProvider;
import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseTrackHandler extends BaseTrackHandler {
    public static final ThLogger logger2 = new ThLogger("EasyTracker/FirebaseTrackHandler");
    public final Context context;
    /**
     * Assigned only in performInit; sendEvent, setUserProperties and trackIapRevenue all
     * dereference it, so they must not run before init.
     */
    public FirebaseAnalytics analytics;

    public FirebaseTrackHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void setUserId2(String userId) {

    }

    @Override
    public final void performInit(MyRunnable runnable) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        // application was stored by BaseTrackHandler.init before performInit is called, so it is
        // set here.
        analytics.setUserId(AnalysisIdProvider.getAnalysisId(application));
        // All four consent types become GRANTED after 1200 ms; events logged within that window
        // are logged before setConsent runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> enumMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            FirebaseAnalytics.ConsentStatus status = FirebaseAnalytics.ConsentStatus.GRANTED;
            enumMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, status);
            enumMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, status);
            enumMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, status);
            enumMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, status);
            analytics.setConsent(enumMap);
        }, 1200);
        // Runs synchronously, so queued events are replayed on the caller's thread before
        // performInit returns.
        runnable.run();
    }

    @Override
    public final void sendEvent(String eventName, Map<String, Object> parameters) {
        Bundle bundle;
        // Supported types keep their native Bundle type; any other value, including null, is
        // dropped, and a null map sends a null bundle.
        if (parameters != null) {
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    bundle.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(entry.getKey(), (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), (Double) value);
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                }
            }
        } else {
            bundle = null;
        }
        // Hyphens become underscores, then names are cut to Firebase's 40-character limit, so
        // "purchase-done" is sent as "purchase_done".
        if (eventName != null && eventName.contains("-")) {
            eventName = eventName.replace("-", "_");
        }
        if (eventName != null && eventName.length() > 40) {
            eventName = eventName.substring(0, 40);
        }
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public final void setUserProperties(ArrayList<Pair<String, String>> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (int i = 0; i < pairs.size(); i++) {
            Pair<String, String> pair = pairs.get(i);
            String key = pair.first;
            String value = pair.second;
            if (value == null) {
                // A null value is sent as an empty string, while a pair with a null key is skipped
                // entirely.
                value = "";
            }
            if (key != null) {
                if (key.contains("-")) {
                    key = key.replace("-", "_");
                }
                // key 检验
                if (key != null && key.length() > 24) {
                    key = key.substring(0, 24);
                }
                //value 检验
                if (value.length() > 36) {
                    value = value.substring(0, 36);
                }
                analytics.setUserProperty(key, value);
            }
        }
    }

    @Override
    public final void trackReferrer(RevenueInfo revenueInfo) {

    }

    @Override
    public final void trackIapRevenue(IapRevenueData iapRevenueData) {
        // Currency and SKU fall back to "USD" and "unknown"; revenue values go through putDouble
        // and flags through putBoolean, but a null iapType or scene fails the instanceof checks
        // and is omitted from the bundle.
        Map<String, Object> eventData = new HashMap<String, Object>() {
            {
                put("currency", StringUtils.valueOrDefault(iapRevenueData.currency, "USD"));
                put("value", iapRevenueData.revenue);
                put("sku_id", StringUtils.valueOrDefault(iapRevenueData.skuId, "unknown"));
                put("iap_type", iapRevenueData.iapType);
                put("scene", iapRevenueData.scene);
                put("free_trial", iapRevenueData.isFreeTrial);
                put("discount_offer", iapRevenueData.isDiscountOffer);
                put("estimate_value", iapRevenueData.estimateRevenue);
            }
        };
        // The name has no hyphen and is under 40 characters, so sendEvent passes it unchanged.
        sendEvent("th_in_app_purchase", eventData);
        StringBuilder paramsBuilder = new StringBuilder();
        // eventData always holds the eight entries above, so the logged list always starts on a
        // new line.
        if (eventData.size() > 1) {
            paramsBuilder.append("\n");
        }
        for (Map.Entry<String, Object> entry : eventData.entrySet()) {
            paramsBuilder.append(entry.getKey());
            paramsBuilder.append(" => ");
            paramsBuilder.append(entry.getValue());
            paramsBuilder.append("\n");
        }
        String eventMsg = "sendEvent, eventId: th_in_app_purchase, parameters: " + paramsBuilder.toString();
        logger2.logDebug(eventMsg);
    }

 
    @Override
    public final void initialize() {
    }

}
