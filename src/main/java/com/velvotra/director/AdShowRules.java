/*
 * Holds static members only. shouldShowAd allows an ad once AdsManager is initialized and has a
 * unit for that type and scene; the activity argument is not consulted. The two suffix sets start
 * empty and can be changed.
 */
package com.velvotra.director;

import android.app.Activity;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

import java.util.HashSet;

import app.concurrent.ThLogger;

/**
 * Rules for showing an ad over an activity, and the activity class name suffixes the back-to-front
 * app open ad is limited to (whitelist, empty means all) or kept off (blacklist).
 */
public final class AdShowRules {
    public static final ThLogger LOG = ThLogger.forClass(AdShowRules.class);
    public static final HashSet<String> backToFrontWhitelist = new HashSet<>();
    public static final HashSet<String> backToFrontBlacklist = new HashSet<>();

    private AdShowRules() {
    }

    public static boolean shouldShowAd(Activity activity, AdType adType, String scene) {
        AdsManager manager = AdsManager.getInstance();
        return manager.isInitialized && manager.hasAdUnit(adType, scene);
    }
}
