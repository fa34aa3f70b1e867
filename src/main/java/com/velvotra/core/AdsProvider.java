/*
 * Describes the contract for an ad network backend. It has setters for consent, targeting, testing
 * and logging, initialize and release calls, and accessors that return AdsManager controllers for
 * each ad format. The accessor names do not match the types they return, so rely on the return
 * types.
 */
package com.velvotra.core;

import java.util.Set;

import app.ads3.ResumeAdsOnInitCallback;

import android.app.Activity;

public interface AdsProvider {
    void attachActivity(Activity activity);

    /**
     * Empty marker type with no methods.
     */
    interface Placeholder {

    }

    interface InitializeCallback {
        void onInitialized();
    }

    void setTestMode(boolean enabled);
    void grantUserConsent();
    void setChildDirected(boolean childDirected);
    void setMuted(boolean muted);
    void setBackupAdsDisabled(boolean disabled);
    void setDebug(boolean debug);

    void setPersonalized(boolean personalized);

    void setTestDevices(Set<String> testDevices);

    void setLogging(boolean enabled);

    String getName();

    /**
     * Takes a ResumeAdsOnInitCallback rather than the InitializeCallback declared above.
     */
    void initialize(String source, ResumeAdsOnInitCallback initCallback);
    void release();

    AdsManager.BannerAdFactory getSettings();

    AdsManager.AppOpenAdController getState();

    AdsManager.InterstitialAdController getRewardedAd();

    AdsManager.RewardedAdController getLoader();

    AdsManager.NativeAdController getListener();

    AdsManager.NativeAdPresenter<?, ?, ?> newNativeAdPresenter();

    AdsManager.RewardedInterstitialAdController getConfig();
}
