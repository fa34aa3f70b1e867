// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk), which no registry serves: it never initializes and answers every load as no fill.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    private PAGSdk() {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    /**
     * Never initializes: a non-null callback always gets fail, synchronously.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) {
            callback.fail(4000, "Pangle SDK is not available");
        }
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
