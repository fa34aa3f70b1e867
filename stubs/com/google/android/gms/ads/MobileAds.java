// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: loads no ad and answers every load as a network with no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean appMuted;

    private MobileAds() {
    }

    /** No adapters to start: the listener hears at once, on the main thread, with an empty status map. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onInitializationComplete(Collections::emptyMap));
        }
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /**
     * Stored and never read; the SDK passes this to its video ads.
     */
    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        // No inspector opens here, whereas the SDK shows its inspector screen.
        if (listener != null) {
            NoFill.post(() -> listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available.", NoFill.DOMAIN)));
        }
    }
}
