/*
 * Receives the Pangle SDK init result, tells each queued PangleAds listener the outcome, empties
 * the queue and clears isInitializing so a later init call can start again.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.ArrayList;
import java.util.List;

public class PangleInitCallback implements PAGSdk.PAGInitCallback {
    @Override
    public void success() {
        PangleAds.LOG.logDebug("pangle init success: ");

        for (PangleAds.InitListener callback : PangleAds.pendingCallbacks) {
            callback.onInitFinished(true);
        }
        PangleAds.pendingCallbacks.clear();

        PangleAds.isInitializing = false;
    }

    @Override
    public void fail(int code, String msg) {
        PangleAds.LOG.logDebug("pangle init fail, code: " + code + ", message: " + msg);

        // Copying, clearing and resetting first means a listener that calls PangleAds.init starts
        // a new attempt instead of joining the list being walked.
        List<PangleAds.InitListener> callbacks = new ArrayList<>(PangleAds.pendingCallbacks);
        PangleAds.pendingCallbacks.clear();

        PangleAds.isInitializing = false;

        for (PangleAds.InitListener callback : callbacks) {
            callback.onInitFinished(false);
        }
    }
}
