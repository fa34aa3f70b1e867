/*
 * Google Mobile Ads mediation adapter that loads banner, interstitial, native and rewarded ads.
 * initialize reports success at once. Each load method reads the "parameter" server value, derives
 * an ad unit id through b_2.c0 and, if that id is present, starts an asynchronous load with a
 * default AdRequest. Each load callback or listener wraps the Gam ad object, which holds the
 * mediation configuration and load callback. A missing or empty id instead fails the load callback
 * synchronously with code 202. The version methods parse fixed version strings.
 */
package com.google.ads.mediation.thgoogleadmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.j_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.gam.BannerAdListener;
import ads.gam.GamBannerAd;
import ads.gam.GamInterstitialAd;
import ads.gam.GamInterstitialLoadCallback;
import ads.gam.GamNativeAd;
import ads.gam.GamNativeAdListener;
import ads.gam.GamRewardedAd;
import ads.gam.GamRewardedLoadCallback;

import io.fotoapparat.routine.photo.b_2;

import ads.debug.listeners.CallbackAdapter;

import java.util.List;

public class GamAdNetworkCustomEvent extends Adapter {
    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        Log.d("$GamAdNetwork", "initialize");
        // The mediation configuration list is ignored; success is reported before any work is
        // done.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Log.d("$GamAdNetwork", "loadBannerAd");
        GamBannerAd ad = new GamBannerAd(mediationBannerAdConfiguration, mediationAdLoadCallback);
        // The AdView is stored on the GamBannerAd, the same object that BannerAdListener later
        // receives.
        ad.adView = new AdView(mediationBannerAdConfiguration.getContext());
        String parameter = mediationBannerAdConfiguration.getServerParameters().getString("parameter");
        // Extracts the ad unit id from the server parameter
        String adUnitId = b_2.c0(parameter);
        // Both a missing parameter and an empty derived id take the failure branch, so no request
        // is sent for them.
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d("$GamBannerAd", "loading banner, adUnitId: ".concat(adUnitId));
            ad.adView.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The size is always BANNER, whatever size the mediation configuration carries.
            AdSize adSize = AdSize.BANNER;
            ad.adView.setAdSize(adSize);
            ad.adView.setAdListener(new BannerAdListener(ad));
            // The outcome arrives later through BannerAdListener, not as a return value here.
            ad.adView.loadAd(adRequest);
        } else {
            String errorStr = j_2.g("Failed to load banner ad from Gam. Missing or invalid ad unit id. Parameter: ", parameter);
            // The same code, 202, is used for all four ad formats when the ad unit id is unusable,
            // and the raw parameter is logged with the message.
            AdError error = b_2.U(202, errorStr);
            Log.e("$GamBannerAd", errorStr);
            mediationAdLoadCallback.onFailure(error);
        }
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadInterstitialAd");
        GamInterstitialAd ad = new GamInterstitialAd(configuration, loadCallback);
        AdRequest adRequest = new AdRequest.Builder().build();
        String parameter = configuration.getServerParameters().getString("parameter");
        String adUnitId = b_2.c0(parameter);
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d("$GamInterstitialAd", "loading interstitial, adUnitId: ".concat(adUnitId));
            // InterstitialAd.load is asynchronous; GamInterstitialLoadCallback receives the result
            // with the GamInterstitialAd that holds loadCallback.
            InterstitialAd.load(configuration.getContext(), adUnitId, adRequest, new GamInterstitialLoadCallback(ad));
        } else {
            String errorStr = j_2.g("Failed to load interstitial ad from Gam. Missing or invalid ad unit id. Parameter: ", parameter);
            AdError error = b_2.U(202, errorStr);
            Log.e("$GamInterstitialAd", errorStr);
            loadCallback.onFailure(error);
        }
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration configuration, @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadNativeAd");
        GamNativeAd ad = new GamNativeAd(configuration, loadCallback);
        MediationAdConfiguration adConfiguration = ad.configuration;
        // Server parameters and context are read through the GamNativeAd's stored configuration
        // rather than the method argument.
        String parameter = adConfiguration.getServerParameters().getString("parameter");
        String adUnitId = b_2.c0(parameter);
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d("$GamNativeAd", "loading native, adUnitId: ".concat(adUnitId));
            Context context = adConfiguration.getContext();
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(new CallbackAdapter(ad, 3))
                    .withAdListener(new GamNativeAdListener(ad))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        } else {
            String errorStr = j_2.g("Failed to load native ad from Gam. Missing or invalid ad unit id. Parameter: ", parameter);
            AdError error = b_2.U(202, errorStr);
            Log.e("$GamNativeAd", errorStr);
            // The failure goes through the callback held by the GamNativeAd, keeping all native
            // results on that object.
            ad.loadCallback.onFailure(error);
        }
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        Log.d("$GamAdNetwork", "loadRewardedAd");
        GamRewardedAd ad = new GamRewardedAd(configuration, loadCallback);
        AdRequest adRequest = new AdRequest.Builder().build();
        String parameter = configuration.getServerParameters().getString("parameter");
        String adUnitId = b_2.c0(parameter);
        if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
            Log.d("$GamRewardedAd", "loading rewarded, adUnitId: ".concat(adUnitId));
            // The rewarded load mirrors the interstitial path, with GamRewardedLoadCallback
            // carrying the GamRewardedAd.
            RewardedAd.load(configuration.getContext(), adUnitId, adRequest, new GamRewardedLoadCallback(ad));
        } else {
            String errorStr = j_2.g("Failed to load rewarded ad from Gam. Missing or invalid ad unit id. Parameter: ", parameter);
            AdError error = b_2.U(202, errorStr);
            Log.e("$GamRewardedAd", errorStr);
            loadCallback.onFailure(error);
        }
    }

    @Override // com.google.android.gms.ads.mediation.Adapter
    public VersionInfo getSDKVersionInfo() {
        // "24.4.0" splits into three parts, giving VersionInfo(24, 4, 0); fewer than three parts
        // falls back to 0.0.0.
        String[] versionString = "24.4.0".split("\\.");
        if (versionString.length >= 3) {
            int i0 = Integer.parseInt(versionString[0]);
            int i2 = Integer.parseInt(versionString[1]);
            int i1 = Integer.parseInt(versionString[2]);
            return new VersionInfo(i0, i2, i1);
        } else {
            Log.w("$GamAdNetwork", String.format("Unexpected sdk version format: %s. Returning 0.0.0 for sdk version.", "24.4.0"));
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override // com.google.android.gms.ads.mediation.Adapter
    public VersionInfo getVersionInfo() {
        String[] versionString = "24.4.0.0".split("\\.");
        if (versionString.length >= 4) {
            int major = Integer.parseInt(versionString[0]);
            int minor = Integer.parseInt(versionString[1]);
            int micro = Integer.parseInt(versionString[2]);
            int patch = Integer.parseInt(versionString[3]);
            int microVersion = micro * 100 + patch;
            if (versionString.length >= 5) {
                // A fifth part is appended as two more digits, so "1.2.3.4.5" would give micro
                // 304*100+5 = 30405.
                microVersion = microVersion * 100 + Integer.parseInt(versionString[4]);
            }
            return new VersionInfo(major, minor, microVersion);
        } else {
            Log.w("$GamAdNetwork", String.format("Unexpected adapter version format: %s. Returning 0.0.0 for adapter version.", "24.4.0.0"));
            return new VersionInfo(0, 0, 0);
        }
    }
}
