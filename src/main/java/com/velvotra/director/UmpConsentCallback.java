/*
 * Wraps an optional ConsentCallback, forwarding both UMP events to it first and then adding its
 * own work. After the network request it optionally logs the consent outcome and marks, through
 * static AdsDirector flags, whether a first-time or an update consent flow has begun; on
 * completion it starts the ads SDK when allowed, begins ad loading, logs the matching complete
 * events, clears the flags and flushes every track handler.
 */
package com.velvotra.director;

import android.app.Activity;

import app.concurrent.ThLogger;

import app.ump.ConsentCallback;
import app.ump.UmpManager;

import analytics.Analytics;

import com.velvotra.core.AdsManager;
import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.track.handler.TrackHandler;

import java.util.HashMap;

public final class UmpConsentCallback implements ConsentCallback {
    public final ConsentCallback callback;
    public final boolean notifyResult;
    public final Activity activity;


    public UmpConsentCallback(ConsentCallback callback, Activity activity, boolean notifyResult) {
        this.callback = callback;
        this.activity = activity;
        this.notifyResult = notifyResult;
    }

    @Override
    public final void onNetworkRequestComplete() {
        AdsDirector.managerLogger.logDebug("handleUmp onNetworkRequestComplete");
        if (callback != null) {
            callback.onNetworkRequestComplete();
        }

        if (notifyResult) {
            // Any status other than Unknown counts as success, so a Required status also reports
            // "success".
            boolean success = UmpManager.getConsentStatus2(activity) != UmpConsentStatus.Unknown;
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", success ? "success" : "fail");
            analytics.logEvent("th_ump_request_complete", params);
        }

        boolean umpEnabled = UmpManager.sEnabled;
        // The branches are exclusive: if ads cannot yet be requested a first-time flow is marked,
        // otherwise a Required status marks an update flow, and otherwise neither flag is set.
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            Analytics.getInstance().logEvent("th_ump_first_handle_start", AdsDirector.buildUmpParams(activity));
            AdsDirector.firstHandlePending = true;
        } else if (UmpManager.getConsentStatus2(activity) == UmpConsentStatus.Required) {
            AdsDirector.updateHandlePending = true;
            Analytics.getInstance().logEvent("th_ump_update_handle_start", AdsDirector.buildUmpParams(activity));
        }
    }

    @Override
    public final void onComplete() {
        AdsDirector.managerLogger.logDebug("handleUmp onComplete");
        if (callback != null) {
            callback.onComplete();
        }

        // Ads start loading only once consent handling completes, using this activity as the held
        // one; the SDK starts (once) when the settled consent lets ads be requested.
        if (!AdsManager.getInstance().hasConsent && UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            AdsManager.getInstance().startSdk();
        }
        AdsManager.getInstance().setHeldActivity(activity);
        AdsManager.getInstance().startLoading();

        // Each pending flag yields exactly one complete event and is then cleared, pairing it with
        // the start event logged in onNetworkRequestComplete.
        if (AdsDirector.firstHandlePending) {
            Analytics.getInstance().logEvent("th_ump_first_handle_complete", AdsDirector.buildUmpParams(activity));
            AdsDirector.firstHandlePending = false;
        }

        if (AdsDirector.updateHandlePending) {
            Analytics.getInstance().logEvent("th_ump_update_handle_complete", AdsDirector.buildUmpParams(activity));
            AdsDirector.updateHandlePending = false;
        }

        // 输出Track结果
        for (TrackHandler trackHandler : Analytics.getInstance().trackHandlers) {
            trackHandler.flush();
        }

        ThLogger logger = AdsDirector.managerLogger;
    }
}
