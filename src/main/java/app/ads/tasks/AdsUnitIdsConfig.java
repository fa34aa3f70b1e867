/*
 * Holds the ad unit ids and app-open fallback settings read from a remote config object. fromJson
 * fills every field from config keys, preferring snake_case keys and falling back to camelCase
 * ones. toString renders the values into one string, and equals compares those strings.
 */
package app.ads.tasks;

import com.welvelix.common.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.ConfigObject;

public final class AdsUnitIdsConfig {
    public String mediation;
    public String mediationAppId;
    public String interstitial;
    public String nativeAd;
    public String banner;
    public HashMap bannerOfScene;
    public String rewarded;
    public String rewardedInterstitial;
    public String appOpen;
    public String[] appOpenAdmobFallback;
    public boolean appOpenAdmobAlwaysFallback;


    public static AdsUnitIdsConfig fromJson(ConfigObject config) {
        AdsUnitIdsConfig adsUnitIdsConfig = new AdsUnitIdsConfig();
        adsUnitIdsConfig.mediation = config.getString("mediation");
        adsUnitIdsConfig.mediationAppId = config.getString("mediation_app_id");
        adsUnitIdsConfig.interstitial = config.getString("interstitial");
        adsUnitIdsConfig.nativeAd = config.getString("native");
        adsUnitIdsConfig.banner = config.getString("banner");
        ConfigObject bannerOfSceneConfig = config.getObject("banner_of_scene");
        HashMap<String, String> bannerOfScene;
        // An absent banner_of_scene yields a null map, not an empty one, and toString prints it as
        // null.
        if (bannerOfSceneConfig == null) {
            bannerOfScene = null;
        } else {
            bannerOfScene = new HashMap<>();
            Iterator<String> keys = bannerOfSceneConfig.json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A value that is not a string throws ClassCastException. That is logged and drops
                // only that key, and the remaining keys are still copied.
                try {
                    bannerOfScene.put(key, bannerOfSceneConfig.getStringOrDefault(key, null));
                } catch (ClassCastException e) {
                    ConfigObject.logger.logError(null, e);
                }
            }
        }
        adsUnitIdsConfig.bannerOfScene = bannerOfScene;
        adsUnitIdsConfig.rewarded = config.getString("rewarded");
        // The camelCase key is read first and passed as the default argument for the snake_case
        // lookup. For example, with only rewardedInterstitial set to x, the field becomes x. The
        // same pattern repeats for app_open, the fallback array and the always-fallback flag,
        // whose last default is false.
        adsUnitIdsConfig.rewardedInterstitial = config.getStringOrDefault("rewarded_interstitial", config.getString("rewardedInterstitial"));
        adsUnitIdsConfig.appOpen = config.getStringOrDefault("app_open", config.getString("appOpen"));
        adsUnitIdsConfig.appOpenAdmobFallback = config.getStringArray("app_open_admob_fallback", config.getStringArray("appOpenAdmobFallback", null));
        adsUnitIdsConfig.appOpenAdmobAlwaysFallback = config.getBoolean("app_open_admob_always_fallback", config.getBoolean("appOpenAdmobAlwaysFallback", false));
        return adsUnitIdsConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is equality of the toString output, so a field that toString leaves out, such
        // as mediationAppId, does not affect it.
        if (!(obj instanceof AdsUnitIdsConfig)) {
            return false;
        }
        String selfString = toString();
        String objString = obj.toString();
        return selfString.equals(objString);
    }

    @Override
    public final String toString() {
        // Scene banners are printed as a JSON object, or null when absent
        String bannerOfSceneJson = null;
        if (bannerOfScene != null) {
            try {
                JSONObject object = new JSONObject();
                // A JSONObject put with a null value removes the key, so a scene mapped to null is
                // missing from the output; a map holding only null values prints as {}.
                for (String key : (Set<String>) bannerOfScene.keySet()) {
                    object.put(key, bannerOfScene.get(key));
                }
                bannerOfSceneJson = object.toString();
            } catch (JSONException e) {
                StringUtils.LOG.logError(null, e);
            }
        }
        return "AdsUnitIdsConfig{" +
                "mediation='" + mediation + '\'' +
                ", interstitial='" + interstitial + '\'' +
                ", nativeAd='" + nativeAd + '\'' +
                ", banner='" + banner + '\'' +
                ", bannerOfScene=" + bannerOfSceneJson +
                ", rewarded='" + rewarded + '\'' +
                ", rewardedInterstitial='" + rewardedInterstitial + '\'' +
                ", appOpen='" + appOpen + '\'' +
                ", appOpenAdmobFallback=" + Arrays.toString(appOpenAdmobFallback) +
                ", appOpenAdmobAlwaysFallback=" + appOpenAdmobAlwaysFallback +
                '}';
    }
}
