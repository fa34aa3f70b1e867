/*
 * Keeps one shared handler, reached through the volatile sInstance, that holds the app context,
 * the consent state, the ads manager and the listener those ads report to.
 */
package consent;

import android.content.Context;

import com.velvotra.core.AdsManager;

/** Set up once by AdsAppDelegate; its listener is registered with the core AdsManager. */
public final class ConsentEventHandler {
    public static volatile ConsentEventHandler sInstance;

    public Context appContext;
    public ConsentStateHolder stateHolder;
    public AdsManager adsManager;
    public final AdsManager.AdEventListener adsListener = new AdsManager.AdEventListener() {
    };
}
