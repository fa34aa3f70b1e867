/*
 * Turns ad revenue events from two mediation paths, AdMob paid events and AppLovin MAX revenue
 * callbacks, into ImpressionData records and passes each record to every listener in the given
 * AdsListenerList. The shared admobPlacements set decides which path reports an impression. When
 * MAX serves an AdMob placement that is in the set, reportMaxIlrd stays silent and reportAdmobIlrd
 * reports it. For source "max" with a placement not in the set, reportAdmobIlrd returns early and
 * the MAX path reports instead. Both paths take the country from getCountryCode2 and use a
 * normalized network key, and callers reach the single instance through getInstance.
 */
package ads.appopen;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import admodel.ImpressionData;
import app.concurrent.ThLogger;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public final class AdRevenueReporter {
    public static final ThLogger logger = new ThLogger("MaxILRDReporter");

    /**
     * Lazily created singleton. Being volatile, the instance written inside the synchronized block
     * is visible to threads that read it on the unsynchronized fast path.
     */
    public static volatile AdRevenueReporter instance;

    /**
     * Placement ids whose revenue the AdMob path reports. Both report methods read this set, so an
     * id must be in it before its impressions arrive. Otherwise reportAdmobIlrd drops "max" events
     * for that id and reportMaxIlrd reports them.
     */
    public final HashSet admobPlacements = new HashSet<>();

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static AdRevenueReporter getInstance() {
        if (instance == null) {
            synchronized (AdRevenueReporter.class) {
                if (instance == null) {
                    instance = new AdRevenueReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Returns an uppercase two-letter country code. It prefers the country from the AppLovin SDK
     * configuration and falls back to the default locale's country when that value is null or
     * empty.
     */
    public static String getCountryCode2(Context context) {
        // Country code reported by the AppLovin SDK configuration
        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode.toUpperCase();
        }

        // Fallback to detect by system default locale
        return Locale.getDefault().getCountry().toUpperCase();
    }

    /**
     * Maps a raw mediation network name to a stable lowercase key, or returns null for null input.
     * For example, "Google AdMob" becomes "admob_native", any name containing "applovin" becomes
     * "applovin_sdk", and "Example_Network" becomes "example".
     */
    public static String normalizeNetworkName(String rawNetworkName) {
        if (rawNetworkName == null) {
            return null;
        }

        // Under a Turkish default locale, toLowerCase() turns "I" into dotless "ı", so
        // "IronSource" would come out as "ıronsource". Mapping "ı" back to "i" keeps the key the
        // same on every locale.
        String networkName = rawNetworkName.toLowerCase().replaceAll("ı", "i");

        if (networkName.endsWith("_network")) {
            // replace removes every occurrence of "_network", not only the trailing one that the
            // endsWith test found.
            networkName = networkName.replace("_network", "");
        }

        if (networkName.contains("admob")) {
            return "admob_native";
        }

        if (networkName.contains("applovin")) {
            return "applovin_sdk";
        }

        if (networkName.contains("unity")) {
            return "unity";
        }

        return networkName;
    }

    /**
     * Builds an "admob_pingback" record. revenue is the micros value divided by one million (1,500
     * micros gives 0.0015), and an empty or null scene becomes "Unknown". adManagerSource is
     * compared with "max" and "admob". Any other value leaves extras null.
     */
    public final void reportAdmobIlrd(Context context, String adManagerSource, AdType adType, String maxAdUnitId, String network, AdValue adValue, String revenuePrecision, String scene, String impressionId, ResponseInfo responseInfo, AdsListenerList adManager) {
        logger.logDebug("==> reportAdmobILRD, adType: " + adType + ", maxUnitId: " + maxAdUnitId + ", admobUnitId: " + network + ", revenue: " + adValue.getValueMicros() + ", revenuePrecision: " + revenuePrecision + ", scene: " + scene);

        // Under MAX mediation, a placement outside admobPlacements belongs to the MAX revenue
        // callback. Returning here keeps the impression from being counted twice.
        if (adManagerSource.equals("max") && !admobPlacements.contains(network)) {
            logger.logDebug("Max Mediation with NO Admob waterfall, let Max ILRD reports");
            return;
        }

        logger.logInfo("Admob Pingback reports");

        String mediationAdapterClassName = null;
        // Turns the adapter class name into a short network key. The AdMob adapter itself maps to
        // "admob_native" so it matches normalizeNetworkName. An unmatched name that does not start
        // with the mediation prefix stays the full class name, and a null responseInfo leaves it
        // null, which becomes "Unknown".
        if (responseInfo != null) {
            String responseInfoMediationAdapterClassName = responseInfo.getMediationAdapterClassName();
            mediationAdapterClassName = responseInfoMediationAdapterClassName;
            if (responseInfoMediationAdapterClassName != null) {
                if (AdMobAdapter.class.getName().equals(responseInfoMediationAdapterClassName)) {
                    mediationAdapterClassName = "admob_native";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.facebook")) {
                    mediationAdapterClassName = "facebook";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.applovin")) {
                    mediationAdapterClassName = "applovin_sdk";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.fyber")) {
                    mediationAdapterClassName = "fyber";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.ironsource")) {
                    mediationAdapterClassName = "ironsource";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.inmobi")) {
                    mediationAdapterClassName = "inmobi";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.tapjoy")) {
                    mediationAdapterClassName = "tapjoy";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.unity")) {
                    mediationAdapterClassName = "unity";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.vungle")) {
                    mediationAdapterClassName = "vungle";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.pangle")) {
                    mediationAdapterClassName = "pangle";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.thgoogleadmanager")) {
                    mediationAdapterClassName = "google_ad_manager";
                } else if (responseInfoMediationAdapterClassName.startsWith("com.google.ads.mediation.") && responseInfoMediationAdapterClassName.length() > 25) {
                    String[] parts = responseInfoMediationAdapterClassName.substring(25).split("\\.");
                    if (parts.length > 0) {
                        mediationAdapterClassName = parts[0];
                    }
                }
            }
        }

        Bundle extras = null;
        // Uses the same three "max_" keys as reportMaxIlrd, so listeners read MAX impressions the
        // same way whichever path reports them. Here the network name is the adapter-derived key
        // rather than MAX's raw name.
        if (adManagerSource.equals("max")) {
            extras = new Bundle();
            extras.putString("max_network_name", mediationAdapterClassName);
            String maxAdFormat;
            switch (adType) {
                case Banner:
                    maxAdFormat = "banner";
                    break;

                case Interstitial:
                    maxAdFormat = "interstitial";
                    break;

                case Native:
                    maxAdFormat = "native";
                    break;

                case AppOpen:
                    maxAdFormat = "appopen";
                    break;

                default:
                    // Ad types without an explicit case use AdType.getName() as the format string.
                    maxAdFormat = adType.getName();
                    break;
            }
            extras.putString("max_format", maxAdFormat);
            extras.putString("max_network_placement", network);
        } else if (adManagerSource.equals("admob")) {
            extras = new Bundle();

            extras.putInt("admob_precision_type", adValue.getPrecisionType());
            if (responseInfo != null) {
                AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (loadedAdapterResponseInfo != null) {
                    extras.putString("admob_ad_source_name", loadedAdapterResponseInfo.getAdSourceName());
                    extras.putString("admob_ad_source_id", loadedAdapterResponseInfo.getAdSourceId());
                    extras.putString("admob_ad_source_instance_name", loadedAdapterResponseInfo.getAdSourceInstanceName());
                    extras.putString("admob_ad_source_instance_id", loadedAdapterResponseInfo.getAdSourceInstanceId());
                }
                BaseBundle responseExtras = responseInfo.getResponseExtras();
                extras.putString("admob_mediation_group_name", responseExtras.getString("mediation_group_name"));
                extras.putString("admob_mediation_ab_test_name", responseExtras.getString("mediation_ab_test_name"));
                extras.putString("admob_mediation_ab_test_variant", responseExtras.getString("mediation_ab_test_variant"));
            }
            extras.putInt("admob_precision_type", adValue.getPrecisionType());
        }

        ImpressionData impressionData = new ImpressionData();
        impressionData.source = adManagerSource;
        impressionData.eventName = "admob_pingback";
        impressionData.impressionId = impressionId;
        impressionData.country = getCountryCode2(context);
        // When responseInfo is null or has no adapter class name, the network name is "Unknown".
        impressionData.networkName = mediationAdapterClassName != null ? mediationAdapterClassName : "Unknown";
        impressionData.adUnitId = maxAdUnitId;
        impressionData.networkPlacement = network;
        impressionData.adType = adType;
        impressionData.adInstanceId = null;
        impressionData.revenue = adValue.getValueMicros() * 1.0 / 1000000;
        // Currency is always "USD"; the micros value carries no currency in this code.
        impressionData.currency = "USD";
        impressionData.revenuePrecision = revenuePrecision;
        impressionData.scene = TextUtils.isEmpty(scene) ? "Unknown" : scene;
        impressionData.extras = extras;

        // Listeners receive the same ImpressionData object, so a change one listener makes is seen
        // by the ones after it.
        adManager.forEachListener(listener -> listener.onAdRevenuePaid(impressionData));
    }

    /**
     * Builds an "applovin_max_ilrd" record from a MAX revenue callback. revenue and
     * revenuePrecision come straight from MaxAd, with no micros conversion. Unlike the AdMob path,
     * scene is passed through without an "Unknown" default.
     */
    public final void reportMaxIlrd(Context context, AdType adType, MaxAd ad, String scene, String impressionId, AdsListenerList adManager) {
        logger.logDebug("==> reportILRD, adType: " + adType +
                ", adUnitId: " + ad.getAdUnitId() +
                ", networkName: " + ad.getNetworkName() +
                ", networkPlacement: " + ad.getNetworkPlacement());

        String networkName = AdRevenueReporter.normalizeNetworkName(ad.getNetworkName());
        // Skips only when both tests pass: the normalized name contains "admob" (that is,
        // "admob_native") and the placement is in admobPlacements. An AdMob-served placement
        // outside the set is still reported here.
        if (networkName != null && networkName.toLowerCase(Locale.US).contains("admob") && admobPlacements.contains(ad.getNetworkPlacement())) {
            logger.logDebug("Max Mediation with Admob waterfall, let Admob Pingback reports ILRD");
            return;
        }

        logger.logInfo("Max ILRD reports");

        Bundle extras = new Bundle();
        // The extras keep MAX's unnormalized network name, while impressionData.networkName holds
        // the normalized key.
        extras.putString("max_network_name", ad.getNetworkName());
        extras.putString("max_format", ad.getFormat().toString());
        extras.putString("max_network_placement", ad.getNetworkPlacement());

        ImpressionData impressionData = new ImpressionData();
        impressionData.source = "max";
        impressionData.eventName = "applovin_max_ilrd";
        impressionData.impressionId = impressionId;
        impressionData.country = getCountryCode2(context);
        impressionData.networkName = networkName != null ? networkName : "Unknown";
        impressionData.adUnitId = ad.getAdUnitId();
        impressionData.networkPlacement = ad.getNetworkPlacement();
        impressionData.adType = adType;
        impressionData.adInstanceId = null;
        impressionData.revenue = ad.getRevenue();
        impressionData.currency = "USD";
        impressionData.revenuePrecision = ad.getRevenuePrecision();
        impressionData.scene = scene;
        impressionData.extras = extras;

        // Walks the raw listener list directly and calls onAdRevenuePaid on each, in list order.
        ArrayList listeners = adManager.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                listener.onAdRevenuePaid(impressionData);
            }
        }
    }
}
