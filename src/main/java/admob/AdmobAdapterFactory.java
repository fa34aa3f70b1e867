/*
 * An AdapterFactory that builds a new AdmobProvider on every call, passing on the application and
 * the listener list it was given.
 */
package admob;

import android.app.Application;

import app.ads.AdmobProvider;
import app.ads3.AdapterFactory;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsProvider;

/** Builds the AdMob provider when "admob" (or no mediation) is configured. */
public final class AdmobAdapterFactory implements AdapterFactory {
    @Override
    public AdsProvider createAdapter(Application application, AdsListenerList adsListenerList) {
        return new AdmobProvider(application, adsListenerList);
    }
}
