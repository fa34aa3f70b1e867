/*
 * Runs Google Play's in-app update from one shared instance. checkUpdate remembers the activity
 * and asks Play for update info. The success listener gets this controller, and requestUpdate then
 * starts Play's flow for that activity. handleDownloadedUpdate asks Play to install an update that
 * has already downloaded, and the outcomes go to their listeners. appContext must be set before
 * the first of these calls, since the update manager is built from it once.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.lifecycle.DefaultLifecycleObserver;

import app.concurrent.ThLogger;

import appupdate.CheckUpdateSuccessListener;
import appupdate.CompleteUpdateFailureListener;
import appupdate.CompleteUpdateSuccessListener;
import appupdate.MarketUpdateFallback;
import appupdate.RequestUpdateFailureListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.lang.ref.WeakReference;

/** The in-app update through Google Play; it watches the process lifecycle. */
public final class UpdateByGPController implements DefaultLifecycleObserver {

    public static final ThLogger logger = new ThLogger("UpdateByGPController");

    /**
     * The request code under which Play's flow reports its result to the activity's
     * onActivityResult.
     */
    private static final int REQUEST_CODE_UPDATE = 0x5501;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile UpdateByGPController instance;

    public Context appContext;

    /** The activity the last check ran for; the Play flow needs it when the answer comes. */
    public WeakReference<Activity> activityRef;

    private AppUpdateManager appUpdateManager;

    public static UpdateByGPController getInstance() {
        if (instance == null) {
            synchronized (UpdateByGPController.class) {
                if (instance == null) {
                    instance = new UpdateByGPController();
                }
            }
        }
        return instance;
    }

    private AppUpdateManager getAppUpdateManager() {
        if (appUpdateManager == null) {
            // The manager is built lazily and kept, so a later change to appContext does not reach
            // it.
            appUpdateManager = AppUpdateManagerFactory.create(appContext);
        }
        return appUpdateManager;
    }

    /**
     * Asks Play whether an update is available and starts it in-app, immediate or flexible; when
     * Play can't, the fallback opens the market listing.
     */
    public void checkUpdate(Activity activity, boolean immediate, MarketUpdateFallback fallback) {
        // The activity is held weakly so the singleton does not keep it alive, and each check
        // replaces the previous one.
        activityRef = new WeakReference<>(activity);
        getAppUpdateManager().getAppUpdateInfo()
                .addOnSuccessListener(new CheckUpdateSuccessListener(this, immediate, fallback))
                .addOnFailureListener(new RequestUpdateFailureListener(fallback));
    }

    /** A flexible update that has finished downloading is installed now. */
    public void handleDownloadedUpdate(Activity activity, boolean immediate) {
        getAppUpdateManager().completeUpdate()
                .addOnSuccessListener(new CompleteUpdateSuccessListener())
                .addOnFailureListener(new CompleteUpdateFailureListener());
    }

    /** Starts Play's update flow (type 1 immediate, 0 flexible); false when it could not start. */
    public boolean requestUpdate(Activity activity, AppUpdateInfo appUpdateInfo, boolean immediate) {
        try {
            // The boolean is Play's answer on whether the flow started; a send failure is logged
            // and also reads as false.
            return getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, activity,
                    AppUpdateOptions.defaultOptions(immediate ? 1 : 0), REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            logger.logError("Failed to start update flow", e);
            return false;
        }
    }
}
