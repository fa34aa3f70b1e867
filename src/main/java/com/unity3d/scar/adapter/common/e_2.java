/*
 * Declares one loading entry point per ad format. Each takes a context, the SiteEntry to load for
 * and the matching handler, and the banner method also takes a RelativeLayout with a width and
 * height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads2.SiteEntry;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Loads interstitial, rewarded and banner ads.
 */
public interface e_2 {
    void a(Context context, SiteEntry schedule, ScarInterstitialAdHandler handler);

    void b(Context context, SiteEntry schedule, ScarRewardedAdHandler handler);

    void c(Context context,
           RelativeLayout bannerLayout,
           SiteEntry schedule,
           int bannerWidth,
           int bannerHeight,
           ScarBannerAdHandler handler);
}
