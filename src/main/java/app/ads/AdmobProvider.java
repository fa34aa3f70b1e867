/*
 * Adapts the Google Mobile Ads SDK to the AdsProvider interface. The constructor builds one
 * controller per ad format, all sharing the same listener list, and the getters hand those
 * controllers out by declared return type. initialize starts SDK setup on a new thread under a
 * performance trace and, alongside it, an InitTimeoutTimer that watches the initialized flag and
 * resumes ads for the caller. Muting is kept in a field and pushed to the SDK only while
 * initialized is true, and test mode rewrites the SDK's request configuration.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.AdsProvider;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.ads3.AdsUtils;
import app.ads3.ResumeAdsOnInitCallback;
import app.concurrent.ThLogger;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AdmobProvider implements AdsProvider {
    public static final ThLogger LOG = ThLogger.forClass(AdmobProvider.class);
    public final Context appContext;
    public final AdsListenerList config;
    /**
     * Last value passed to setMuted; it reaches the SDK only from setMuted itself, and only if
     * initialized was already true at that moment.
     */
    public boolean muted = false;
    public final AppOpenAdProvider appOpenProvider;
    public final AdmobRewardedInterstitialAdProvider bannerProvider;
    public final AdmobInterstitialProvider interstitialProvider;
    public final AdmobNativeAdProvider nativeProvider;
    public final AdmobRewardedAdProvider rewardedProvider;
    public final AdmobBannerAdProvider splashProvider;
    /**
     * Volatile because InitTimeoutTimer's ticks and setMuted read it, while SDK setup runs on the
     * separate thread started in initialize.
     */
    public volatile boolean initialized;

    public AdmobProvider(Application application, AdsListenerList adsListenerList) {
        this.appContext = application.getApplicationContext();
        this.config = adsListenerList;
        this.interstitialProvider = new AdmobInterstitialProvider(application, adsListenerList);
        this.rewardedProvider = new AdmobRewardedAdProvider(application, adsListenerList);
        this.bannerProvider = new AdmobRewardedInterstitialAdProvider(application, adsListenerList);
        this.nativeProvider = new AdmobNativeAdProvider(adsListenerList);
        this.splashProvider = new AdmobBannerAdProvider(application, adsListenerList);
        this.appOpenProvider = new AppOpenAdProvider(application, adsListenerList);
    }

    @Override
    public final AdsManager.RewardedInterstitialAdController getConfig() {
        return this.appOpenProvider;
    }

    @Override
    public final AdsManager.AppOpenAdController getState() {
        return this.bannerProvider;
    }

    @Override
    public final String getName() {
        return "admob";
    }

    @Override
    public final AdsManager.NativeAdController getListener() {
        return this.nativeProvider;
    }

    @Override
    public final AdsManager.BannerAdFactory getSettings() {
        return this.splashProvider;
    }

    @Override
    public final void grantUserConsent() {
    }

    @Override
    public final void setChildDirected(boolean childDirected) {
    }

    @Override
    public final void setBackupAdsDisabled(boolean disabled) {
    }

    @Override
    public final void setDebug(boolean debug) {
    }

    @Override
    public final void setPersonalized(boolean personalized) {
    }

    @Override
    public final void initialize(String source, ResumeAdsOnInitCallback resumeAdsOnInitCallback) {
        LOG.logInfo("==> initialize");
        // Returns at once only when initialized is already set; a second call made while setup is
        // still pending passes this check and starts another setup thread and another timer.
        if (this.initialized) {
            return;
        }
        // MobileAds.initialize runs on its own thread so the caller returns immediately; the trace
        // is started first and handed, with this provider, to AdmobInitListener.
        new Thread(() -> {
            Trace trace = FirebasePerformance.getInstance().newTrace("AdmobMediationInit");
            trace.start();
            MobileAds.initialize(appContext, new AdmobInitListener(this, trace));
        }).start();
        // The timer starts whatever happens to setup, so resumeAdsOnInitCallback still runs when
        // SDK setup never completes.
        new InitTimeoutTimer(this, resumeAdsOnInitCallback).start();
    }

    @Override
    public final void attachActivity(Activity hostActivity) {
        // Opens the SDK's ad inspector over the given activity on every call; the close callback
        // only logs the error value.
        MobileAds.openAdInspector(hostActivity, error -> LOG.logDebug("Ad inspector closed, error: " + error));
    }

    @Override
    public final AdsManager.RewardedAdController getLoader() {
        return this.rewardedProvider;
    }

    @Override
    public final void setTestMode(boolean enabled) {
        // When enabled, the hashed Android ID of this device becomes the only test device ID. When
        // disabled, a fresh default configuration replaces the current one, which drops that ID
        // along with any other request settings applied earlier.
        if (enabled) {
            List<String> singletonList = Collections.singletonList(AdsUtils.getHashedAndroidId(this.appContext));
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(singletonList).build());
        } else {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        }
    }

    @Override
    public final void setLogging(boolean enabled) {
        LOG.logWarning("Admob does not support enable log programmatically", null);
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        // Before initialized is true the value is only stored in muted.
        if (this.initialized) {
            MobileAds.setAppMuted(this.muted);
        }
    }

    @Override
    public final void setTestDevices(Set<String> set) {
    }

    @Override
    public final AdsManager.InterstitialAdController getRewardedAd() {
        return this.interstitialProvider;
    }

    @Override
    public final void release() {
    }

    @Override
    public final AdsManager.NativeAdPresenter<?, ?, ?> newNativeAdPresenter() {
        return new AdmobNativeAdPresenter();
    }
}
