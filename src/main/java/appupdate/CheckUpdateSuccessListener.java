/*
 * Handles a successful Play in-app update availability check. It logs the result, and then, if the
 * controller's activity is still alive, it does one of three things: it completes an update that
 * is already downloaded, it requests an immediate or flexible update as the immediate flag asks,
 * or it does nothing. Whenever no update got started, it falls back to opening the app's own
 * market listing through the MarketUpdateFallback it holds.
 */
package appupdate;

import android.app.Activity;

import app.concurrent.ThLogger;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.ui.MarketHost;

public final class CheckUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final UpdateByGPController controller;
    public final boolean immediate;
    public final UpdateFallback fallback;

    public CheckUpdateSuccessListener(
        UpdateByGPController controller,
        boolean immediate,
        MarketUpdateFallback fallback
    ) {
        this.controller = controller;
        this.immediate = immediate;
        this.fallback = fallback;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {

        // Only the downloaded branch or a request that returns true sets this, and it decides
        // between the market fallback and the success log.
        boolean updateRequested = false;

        ThLogger logger = UpdateByGPController.logger;

        // Update type 1 is immediate, 0 is flexible; availability 2 means an update is available
        String message = "CheckAvailableUpdate onSuccess, "
                + "Immediate update allowed: " + appUpdateInfo.isUpdateTypeAllowed(1)
                + ", Flexible update allowed: " + appUpdateInfo.isUpdateTypeAllowed(0)
                + ", AvailableVersionCode: " + appUpdateInfo.availableVersionCode()
                + ", Current Version Code:" + UpdateController.getInstance().appVersion.height
                + ", UpdateAvailability:" + (appUpdateInfo.updateAvailability() == 2 ? "YES" : "NO");
        logger.logDebug(message);

        Activity activity = controller.activityRef.get();
        // Without a live activity that is not finishing, no update flow can start, so the fallback
        // runs.
        if (activity != null && !activity.isFinishing()) {
            // Install status 11: the update has already been downloaded and requires completion.
            if (appUpdateInfo.installStatus() == 11) {
                logger.logDebug("appUpdateInfo.installStatus() is DOWNLOADED, call onUpdateDownloaded");
                controller.handleDownloadedUpdate(activity, immediate);
                updateRequested = true;

            } else if (appUpdateInfo.updateAvailability() != 2) {
                logger.logDebug("No app update available, installStatus:" + appUpdateInfo.installStatus());

            } else if (immediate) {
                if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                    logger.logDebug("Request immediate update");
                    updateRequested = controller.requestUpdate(activity, appUpdateInfo, true);
                }
            } else {
                if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                    logger.logDebug("Request flexible update");
                    updateRequested = controller.requestUpdate(activity, appUpdateInfo, false);
                }
            }

        } else {
            logger.logError("Check update info fail: activity is null or isFinishing.", null);
        }

        UpdateFallback fallback = this.fallback;
        if (!updateRequested) {
            if (fallback != null) {
                // The cast holds because the constructor only accepts a MarketUpdateFallback; the
                // market listing is opened for this app's own package name.
                MarketUpdateFallback marketFallback = (MarketUpdateFallback) fallback;
                UpdateController.LOG.logDebug("Update by GP unavailable, just go to the market");
                String pkgName = marketFallback.controller.context.getPackageName();
                MarketHost.openAndroidMarket(marketFallback.host, pkgName, "self", "update");
            }
        } else {
            if (fallback != null) {
                UpdateController.LOG.logDebug("Update by GP successfully");
            }
        }
    }


}
