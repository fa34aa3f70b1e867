/*
 * Shared registry of install-referrer callbacks that InstallReferrerListener notifies;
 * notifyFailed calls onError on each registered callback in list order.
 */
package app.concurrent;

import java.util.ArrayList;

public final class InstallReferrerCallbacks {

    public static final ThLogger logger = new ThLogger("InstallReferrerHelper");
    public static final ArrayList<ReferrerCallback> callbacks = new ArrayList<>();

    public static void notifyFailed(int code) {
        for (ReferrerCallback callback : callbacks) {
            callback.onError();
        }
    }

    public interface ReferrerCallback {
        void onSuccess();
        void onError();
    }
}
