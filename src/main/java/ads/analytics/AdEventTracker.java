/*
 * Turns ad manager callbacks into analytics events. Loads, show failures, clicks and dismissals
 * each build a parameter map tagged with the mediation name from the shared manager and send one
 * named event. Paid revenue is not sent here; it is handed to every handler in the listener
 * registry. The listener is an inner instance, so each callback reads the enclosing tracker's
 * fields at the moment it runs, and a null manager or registry at that point ends in a
 * NullPointerException.
 */
package ads.analytics;

import android.content.Context;

import admodel.ImpressionData;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

import java.util.HashMap;

import analytics.Analytics;

/**
 * The listener reads context, velvoTraManager and listenerRegistry at event time, so these fields
 * must be set before any event arrives.
 */
public final class AdEventTracker {
    /**
     * Volatile so a reference written by one thread is seen by readers on other threads without
     * extra locking.
     */
    public static volatile AdEventTracker instance = null;
    public Context context;
    public AdsManager velvoTraManager;
    public AdListenerRegistry listenerRegistry;
    /**
     * Each event except revenue is sent with the mediation name, scene, format and a fixed
     * velvotra_version value.
     */
    public final AdsManager.AdEventListener listener = new AdsManager.AdEventListener() {
        @Override
        public void onAdLoaded(AdType adType, String scene, String impressionId) {
            Analytics analytics = Analytics.getInstance();
            HashMap hashMap = android.support.v4.media.c.h("impression_id", impressionId);
            hashMap.put("mediation", AdEventTracker.this.velvoTraManager.adSdkManager.getName());
            hashMap.put("scene", scene);
            hashMap.put("adunit_format", adType.getName());
            hashMap.put("velvotra_version", Integer.valueOf(10600));
            analytics.sendEvent("th_ad_load", hashMap);
        }

        @Override
        public void onAdShowFailed(AdType adType, String scene) {
            Analytics analytics = Analytics.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("mediation", AdEventTracker.this.velvoTraManager.adSdkManager.getName());
            hashMap.put("scene", scene);
            hashMap.put("adunit_format", adType.getName());
            hashMap.put("velvotra_version", Integer.valueOf(10600));
            // Show failures are reported under the th_ad_enter_scene name and carry no impression
            // id, unlike load and click events.
            analytics.sendEvent("th_ad_enter_scene", hashMap);
        }

        @Override
        public void onAdRevenuePaid(ImpressionData impressionData) {
            // Handlers run in list order on the calling thread; if one throws, the rest of the
            // list is not called for that impression.
            for (AdListenerRegistry.AdImpressionHandler onImpression : AdEventTracker.this.listenerRegistry.listeners) {
                onImpression.onImpression(AdEventTracker.this.context, impressionData);
            }
        }

        @Override
        public void onAdClicked2(AdType adType, String scene, String impressionId) {
            Analytics analytics = Analytics.getInstance();
            HashMap hashMap = android.support.v4.media.c.h("impression_id", impressionId);
            hashMap.put("mediation", AdEventTracker.this.velvoTraManager.adSdkManager.getName());
            hashMap.put("scene", scene);
            hashMap.put("adunit_format", adType.getName());
            hashMap.put("velvotra_version", Integer.valueOf(10600));
            analytics.sendEvent("th_ad_click", hashMap);
        }

        @Override
        public void onAdDismissed(AdType adType, String scene, String reason) {
            Analytics analytics = Analytics.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("mediation", AdEventTracker.this.velvoTraManager.adSdkManager.getName());
            hashMap.put("scene", scene);
            hashMap.put("adunit_format", adType.getName());
            // String.valueOf turns a null reason into the text "null", so the key is always
            // present.
            hashMap.put("reason", String.valueOf(reason));
            hashMap.put("velvotra_version", Integer.valueOf(10600));
            // Dismissals are logged under the th_ad_no_impression name.
            analytics.sendEvent("th_ad_no_impression", hashMap);
        }
    };
}
