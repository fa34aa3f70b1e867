/*
 * Decides, on each return of the app to the foreground, whether to open the configured
 * back-to-front activity over the current one. The current activity is tracked through lifecycle
 * callbacks. A chain of checks then runs: a recent time mark, a configured app-open unit and
 * activity class, two remote config switches, the activity's type, and suffix white and black
 * lists. Whenever a check fails, the current activity goes to the ad state callback instead. The
 * checks read AdsManager's shared config, which must be set by the time a foreground event passes
 * the time check.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import adlistener.ActivityAdListener;
import adsbase.AppOpenAdStateHandler;
import app.base.BaseActivity;
import dialog.DialogFragmentActivity;
import app.concurrent.ThLogger;
import remoteconfig.AbstractConfigReader;
import remoteconfig.RemoteConfigManager;

import com.velvotra.core.model.AdType;
import com.velvotra.director.AdShowRules;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeAppOpenActivity;
import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;

import java.util.HashSet;

public final class BackToFrontAppOpenAdController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {
    public static final ThLogger LOG = new ThLogger("BackToFrontAppOpenAdController");

    /**
     * Set on each activity start and cleared on any activity stop, whichever activity it is.
     */
    public Activity currentActivity;

    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAppOpenAdController instance = null;
    /**
     * Only used through a cast to AppOpenAdStateHandler, so any other implementation causes a
     * ClassCastException.
     */
    public AppOpenAdStateListener adStateCallback;
    /**
     * Holds the elapsed-realtime value of the last mark, or 0 when unset. With 0, the 30-second
     * test compares against time since boot, so it only skips during the first 30 seconds after
     * boot.
     */
    public volatile long lastBackgroundTime = 0;

    public static BackToFrontAppOpenAdController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontAppOpenAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAppOpenAdController();
                }
            }
        }
        return instance;
    }

    /**
     * Background events need no action; only the return to the foreground is acted on.
     */
    @Override
    public void onAppGoBackground() {
        // Do nothing
    }

    @Override
    public void onAppGoForeground() {
        LOG.logDebug("==> doOnAppGoForeground");

        // Do not show within 30 seconds after the start time was marked
        if (SystemClock.elapsedRealtime() - lastBackgroundTime < 30000L) {
            // Cleared so that each mark skips only one return. For example, a mark at 100000 ms
            // and a return at 120000 ms gives 20000, which is below 30000, so the ad is skipped
            // and the next return goes through the full rules.
            lastBackgroundTime = 0;

            if (adStateCallback != null) {
                ((AppOpenAdStateHandler) adStateCallback).onActivityStarted2(currentActivity);
            }
            return;
        }

        // Needs AdsManager's config to be set, since a null config throws here.
        if (TextUtils.isEmpty(AdsManager.getInstance().adConfig.getAdUnitId(AdType.AppOpen))) {
            LOG.logDebug("AppOpenAdUnitId is empty, do not show");

            if (adStateCallback != null) {
                ((AppOpenAdStateHandler) adStateCallback).onActivityStarted2(currentActivity);
            }
            return;
        }

        // Check if need to show backToFrontActivity
        if (AdsManager.getInstance().adConfig.backToFrontActivityClass == null) {
            LOG.logDebug("backToFrontActivityClass is null, do not show");

            if (adStateCallback != null) {
                ((AppOpenAdStateHandler) adStateCallback).onActivityStarted2(currentActivity);
            }
            return;
        }

        if (currentActivity == null) {
            LOG.logDebug("currentActivity is null");

            if (adStateCallback != null) {
                ((AppOpenAdStateHandler) adStateCallback).onActivityStarted2(currentActivity);
            }
            return;
        }

        // Decide by remote config, activity type and the activity white and black lists
        Activity topActivity = currentActivity;
        AbstractConfigReader configReader = RemoteConfigManager.getInstance();
        // Both remote switches count as enabled when they are absent from the config.
        boolean appOpenEnabled = configReader.getBoolean("IsAppOpenAdEnabled", true);
        ThLogger rulesLog = AdShowRules.LOG;
        boolean willShow = false;
        if (!appOpenEnabled) {
            rulesLog.logDebug("App open ad is disabled by remote config, skip showing");
        } else if (!RemoteConfigManager.getInstance().getBoolean("IsAppOpenAdForBackToFrontEnabled", true)) {
            rulesLog.logDebug("Back to front app open ad is disabled by remote config, skip showing");
        } else if (topActivity == null) {
            rulesLog.logDebug("TopActivity is null, skip showing app open ad");
        } else if (!AdShowRules.shouldShowAd(topActivity, AdType.AppOpen, null)) {
            rulesLog.logDebug("Should not show app open ad, skip showing app open ad");
        } else {
            // The full class name is used for the suffix matches below.
            String className = topActivity.getComponentName().getClassName();
            if (!(topActivity instanceof BaseActivity)) {
                rulesLog.logDebug("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: " + className);
            } else if (topActivity instanceof DialogFragmentActivity) {
                rulesLog.logDebug("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: " + className);
            } else if (topActivity instanceof ActivityAdListener) {
                rulesLog.logDebug("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: " + className);
            } else if (topActivity instanceof NativeInterstitialActivity || topActivity instanceof NativeAppOpenActivity) {
                rulesLog.logDebug("The top activity is instance of NativeInterstitialActivity or NativeAppOpenActivity, Skip showing back to front app open ad, className: " + className);
            } else {
                boolean rejected = false;
                HashSet whitelist = AdShowRules.backToFrontWhitelist;
                // A non-empty whitelist admits only classes whose names end with one of its
                // entries, and an empty whitelist admits all classes. For example, the entry
                // MainActivity admits x.y.MainActivity, and it also admits x.y.OtherMainActivity.
                if (!whitelist.isEmpty()) {
                    rulesLog.logDebug("BackToFrontActivitiesWhitelist is not empty. use white list mode");
                    boolean inWhitelist = false;
                    for (Object suffix : whitelist) {
                        // Entries are cast to String, so a non-String entry throws.
                        if (className.endsWith((String) suffix)) {
                            inWhitelist = true;
                            break;
                        }
                    }
                    if (!inWhitelist) {
                        rulesLog.logDebug("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: " + className);
                        rejected = true;
                    }
                }
                if (!rejected) {
                    // The blacklist is checked after the whitelist passes, so a class on both
                    // lists is still rejected.
                    HashSet blacklist = AdShowRules.backToFrontBlacklist;
                    boolean inBlacklist = false;
                    for (Object suffix : blacklist) {
                        if (className.endsWith((String) suffix)) {
                            inBlacklist = true;
                            break;
                        }
                    }
                    if (inBlacklist) {
                        rulesLog.logDebug("Activity is in black, skip showing back to front app open ad.  ClassName: " + className);
                    } else {
                        rulesLog.logDebug("Should show AppOpen ads, activity class: " + className);
                        willShow = true;
                    }
                }
            }
        }

        if (!willShow) {
            LOG.logDebug("shouldShowBackToFrontActivity returns false, do not show");

            if (adStateCallback != null) {
                ((AppOpenAdStateHandler) adStateCallback).onActivityStarted2(currentActivity);
            }
            return;
        }


        // Launches the configured activity from the current one with no transition animation. The
        // state callback is not called on this path.
        LOG.logDebug("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());
        Intent intent = new Intent(currentActivity, AdsManager.getInstance().adConfig.backToFrontActivityClass);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LOG.logDebug("==> onActivityStarted: " + activity.getComponentName().getClassName());

        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LOG.logDebug("==> onActivityStopped: " + activity.getComponentName().getClassName());

        currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface AppOpenAdStateListener {
    }
}
