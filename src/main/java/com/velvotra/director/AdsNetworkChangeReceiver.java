/*
 * Listens for connectivity broadcasts and, once a network is connected or connecting, rebuilds the
 * ads configuration from the current ad unit ids and installs it in AdsManager. The refresh is
 * skipped when AdsDirector has no current mediation, when the config's mediation differs from it,
 * or when the rebuilt AdsConfig equals the one already set. Other actions, including a null one,
 * are only logged as errors.
 */
package com.velvotra.director;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads3.AdsConfig;

import app.ads.tasks.AdsUnitIdsConfig;

import app.concurrent.ThLogger;

import com.velvotra.core.AdsManager;

public class AdsNetworkChangeReceiver extends BroadcastReceiver {

    public static final ThLogger logger = new ThLogger("AdsNetworkChangeReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Stays null when the system service is unavailable or the lookup throws
            // SecurityException; both cases are then treated as no network.
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
                try {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    logger.logError(null, e);
                }
            }
            // A known but disconnected network only logs; no refresh happens until a later
            // broadcast reports connectivity.
            if (activeNetworkInfo == null) {
                logger.logDebug("ActiveNetwork info is null, Network Is Not Available");
                return;
            }
            if (activeNetworkInfo.isConnectedOrConnecting()) {
                logger.logDebug("Network Available");

                // Refresh the ad unit ids, only when the mediation is still the initialized one
                if (AdsDirector.currentMediation == null) {
                    AdsDirector.managerLogger.logError("refreshAdUnitIds, sInitMediation is null, cancel refresh", null);
                } else {
                    AdsUnitIdsConfig adsUnitIdsConfig = AdsDirector.getAdsUnitIdsConfig(context);
                    if (!AdsDirector.currentMediation.equals(adsUnitIdsConfig.mediation)) {
                        AdsDirector.managerLogger.logError("refreshAdUnitIds, mediation not equals with the init one, cancel refresh. InitMediation: "
                                + AdsDirector.currentMediation + ", To be changed mediation:" + adsUnitIdsConfig.mediation, null);
                    } else {
                        AdsConfig adsConfig = AdsDirector.buildAdsConfig(adsUnitIdsConfig);
                        // Relies on AdsConfig.equals so a repeated broadcast with unchanged ids
                        // does not reset the manager's config.
                        if (adsConfig.equals(AdsManager.getInstance().adConfig)) {
                            AdsDirector.managerLogger.logDebug("refreshAdUnitIds, new ads config equals with the old one, no need to refresh");
                        } else {
                            AdsDirector.managerLogger.logDebug("refreshAdUnitIds, adsUnitIdsConfig:" + adsUnitIdsConfig);
                            AdsManager.getInstance().setAdConfig(adsConfig);
                        }
                    }
                }
            } else {
                logger.logDebug("Network Is Not Connected");
            }

        } else {
            logger.logError("Unknown action: " + action, null);
        }
    }

}
