/*
 * Handles a failed Play update request. It logs the exception and, if a fallback was given, opens
 * this app's market listing instead; this is the same fallback the availability check uses when no
 * update starts.
 */
package appupdate;

import com.google.android.gms.tasks.OnFailureListener;
import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.ui.MarketHost;

public final class RequestUpdateFailureListener implements OnFailureListener {
    public final UpdateFallback fallback;

    public RequestUpdateFailureListener(MarketUpdateFallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void onFailure(Exception e) {
        UpdateByGPController.logger.logError("Failed to request update", e);
        UpdateFallback fallback = this.fallback;
        if (fallback != null) {
            // The cast holds because the constructor only takes a MarketUpdateFallback.
            MarketUpdateFallback marketFallback = (MarketUpdateFallback) fallback;
            UpdateController.LOG.logDebug("Update by GP unavailable, just go to the market");
            String pkgName = marketFallback.controller.context.getPackageName();
            MarketHost.openAndroidMarket(marketFallback.host, pkgName, "self", "update");
        }
    }
}
