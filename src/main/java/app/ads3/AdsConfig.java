/*
 * Immutable bundle of ad settings: unit ids per ad format, a fallback id for app-open ads, loading
 * and retry flags, per-scene banner ids, a mediation app id and test device ids. getAdUnitId maps
 * an AdType to the id to request, and for app-open ads it picks between the primary id and the
 * fallback id. equals, hashCode and toString cover every field except testDeviceIds, so two
 * configs that differ only in test devices compare equal.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import com.velvotra.core.model.AdType;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdsConfig {

    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String nativeAdUnitId;
    public final String bannerAdUnitId;
    public final String appOpenAdUnitId;
    /**
     * Used for AppOpen instead of appOpenAdUnitId when appOpenAdmobAlwaysFallback is true or the
     * primary id is null or empty.
     */
    public final String appOpenAdUnitIdAdmobFallback;
    public final String rewardedInterstitialAdUnitId;
    public final String mediationAppId;

    public final boolean appOpenAdmobAlwaysFallback;
    public final boolean backgroundLoading;
    public final boolean mute;
    public final boolean disableBackupAdLoading;
    public final boolean disableAutoAdLoading;

    /**
     * Taken as given; its unit and range are not checked here.
     */
    public final long retryInterval;

    public final Class<? extends Activity> backToFrontActivityClass;

    /**
     * Compared by content in equals, and stored as the caller's own map, so later changes to that
     * map show through this config.
     */
    public final Map<String, String> bannerAdSceneToAdUnit;
    public final Set<String> testDeviceIds;

    /**
     * Callers must pass an Activity subclass, a String-to-String map and a String set, because the
     * raw parameter types let any Class, Map or Set compile here.
     */
    public AdsConfig(
            String interstitialAdUnitId,
            String rewardedAdUnitId,
            String nativeAdUnitId,
            String bannerAdUnitId,
            String appOpenAdUnitId,
            String appOpenAdUnitIdAdmobFallback,
            boolean appOpenAdmobAlwaysFallback,
            Class backToFrontActivityClass,
            String rewardedInterstitialAdUnitId,
            boolean backgroundLoading,
            long retryInterval,
            boolean mute,
            boolean disableBackupAdLoading,
            boolean disableAutoAdLoading,
            Map bannerAdSceneToAdUnit,
            String mediationAppId,
            Set testDeviceIds) {

        // Every argument is stored as is, with no null or emptiness check; null fields are handled
        // by Objects.equals, Objects.hash and string concatenation in the methods below.
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = backToFrontActivityClass;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.backgroundLoading = backgroundLoading;
        this.retryInterval = retryInterval;
        this.mute = mute;
        this.disableBackupAdLoading = disableBackupAdLoading;
        this.disableAutoAdLoading = disableAutoAdLoading;
        this.bannerAdSceneToAdUnit = bannerAdSceneToAdUnit;
        this.mediationAppId = mediationAppId;
        this.testDeviceIds = testDeviceIds;
    }

    /**
     * Returns the configured id for adType, which may itself be null or empty when that format is
     * unset; an AdType not listed yields null, and a null adType makes the switch throw
     * NullPointerException.
     */
    public final String getAdUnitId(AdType adType) {
        switch (adType) {
            case Interstitial:
                return interstitialAdUnitId;
            case Native:
                return nativeAdUnitId;
            // Example: with alwaysFallback false and appOpenAdUnitId "", the fallback id is
            // returned; with alwaysFallback false and a non-empty primary, the primary is
            // returned; with alwaysFallback true, the fallback is returned even when the primary
            // is set.
            case AppOpen: {
                return ((this.appOpenAdmobAlwaysFallback) || TextUtils.isEmpty(appOpenAdUnitId)) 
                        ? appOpenAdUnitIdAdmobFallback 
                        : appOpenAdUnitId;
            }
            case RewardedInterstitial:
                return rewardedInterstitialAdUnitId;
            case Rewarded:
                return rewardedAdUnitId;
            case Banner:
                return bannerAdUnitId;
            default:
                return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires an exact class match rather than instanceof, which gives the same answer here
        // because the class is final; a null argument yields false.
        if (obj == null || AdsConfig.class != obj.getClass()) {
            return false;
        }

        AdsConfig other = (AdsConfig) obj;

        // Primitives are compared first with ==, then references with null-safe Objects.equals;
        // hashCode hashes the same sixteen fields, so configs that are equal also hash equally.
        return this.appOpenAdmobAlwaysFallback == other.appOpenAdmobAlwaysFallback
                && this.backgroundLoading == other.backgroundLoading
                && this.retryInterval == other.retryInterval
                && this.mute == other.mute
                && this.disableBackupAdLoading == other.disableBackupAdLoading
                && this.disableAutoAdLoading == other.disableAutoAdLoading
                && Objects.equals(this.interstitialAdUnitId, other.interstitialAdUnitId)
                && Objects.equals(this.rewardedAdUnitId, other.rewardedAdUnitId)
                && Objects.equals(this.nativeAdUnitId, other.nativeAdUnitId)
                && Objects.equals(this.bannerAdUnitId, other.bannerAdUnitId)
                && Objects.equals(this.appOpenAdUnitId, other.appOpenAdUnitId)
                && Objects.equals(this.appOpenAdUnitIdAdmobFallback, other.appOpenAdUnitIdAdmobFallback)
                && Objects.equals(this.backToFrontActivityClass, other.backToFrontActivityClass)
                && Objects.equals(this.rewardedInterstitialAdUnitId, other.rewardedInterstitialAdUnitId)
                && Objects.equals(this.bannerAdSceneToAdUnit, other.bannerAdSceneToAdUnit)
                && Objects.equals(this.mediationAppId, other.mediationAppId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{
            this.interstitialAdUnitId,
            this.rewardedAdUnitId,
            this.nativeAdUnitId,
            this.bannerAdUnitId,
            this.appOpenAdUnitId,
            this.appOpenAdUnitIdAdmobFallback,
            this.appOpenAdmobAlwaysFallback,
            this.backToFrontActivityClass,
            this.rewardedInterstitialAdUnitId,
            this.backgroundLoading,
            this.retryInterval,
            this.mute,
            this.disableBackupAdLoading,
            this.disableAutoAdLoading,
            this.bannerAdSceneToAdUnit,
            this.mediationAppId
        });
    }

    @Override
    public final String toString() {
        // Ad unit ids and mediationAppId are wrapped in single quotes and other values are not, so
        // a null id prints as 'null'; the fallback id is labelled appOpenAdUnitId_AdmobFallback.
        StringBuilder sb = new StringBuilder("AdsConfig{interstitialAdUnitId='");
        sb.append(interstitialAdUnitId);
        sb.append("', rewardedAdUnitId='");
        sb.append(rewardedAdUnitId);
        sb.append("', nativeAdUnitId='");
        sb.append(nativeAdUnitId);
        sb.append("', bannerAdUnitId='");
        sb.append(bannerAdUnitId);
        sb.append("', appOpenAdUnitId='");
        sb.append(appOpenAdUnitId);
        sb.append("', appOpenAdUnitId_AdmobFallback='");
        sb.append(appOpenAdUnitIdAdmobFallback);
        sb.append("', appOpenAdmobAlwaysFallback=");
        sb.append(appOpenAdmobAlwaysFallback);
        sb.append(", backToFrontActivityClass=");
        sb.append(backToFrontActivityClass);
        sb.append(", rewardedInterstitialAdUnitId='");
        sb.append(rewardedInterstitialAdUnitId);
        sb.append("', backgroundLoading=");
        sb.append(backgroundLoading);
        sb.append(", retryInterval=");
        sb.append(retryInterval);
        sb.append(", mute=");
        sb.append(mute);
        sb.append(", disableBackupAdLoading=");
        sb.append(disableBackupAdLoading);
        sb.append(", disableAutoAdLoading=");
        sb.append(disableAutoAdLoading);
        sb.append(", bannerAdSceneToAdUnit=");
        sb.append(bannerAdSceneToAdUnit);
        sb.append(", mediationAppId='");
        sb.append(mediationAppId);
        sb.append("'}");
        return sb.toString();
    }
}
