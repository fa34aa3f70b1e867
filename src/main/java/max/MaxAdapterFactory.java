/*
 * Acts as the ad adapter factory by building a MaxAdapter over the application and the shared ads
 * listener list. It also answers from remote config whether the consent flow is on.
 */
package max;

import android.app.Application;
import android.content.Context;

import ads.appopen.MaxAdapter;
import app.ads3.AdapterFactory;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsProvider;

import remoteconfig.RemoteConfigManager;

/** Builds the AppLovin MAX provider when "max" mediation is configured. */
public final class MaxAdapterFactory implements AdapterFactory {
    @Override
    public AdsProvider createAdapter(Application application, AdsListenerList adsListenerList) {
        return new MaxAdapter(application, adsListenerList);
    }

    /** Whether the UMP consent flow runs, from remote config "UmpEnabled" (on when absent). */
    public static boolean isUmpEnabled(Context context) {
        // The context argument is not read. The answer comes only from the RemoteConfigManager
        // singleton.
        return RemoteConfigManager.getInstance().getBoolean("UmpEnabled", true);
    }
}
