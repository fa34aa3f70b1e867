/*
 * Declares one factory method that builds an AdsProvider from the Application and an
 * AdsListenerList.
 */
package app.ads3;

import android.app.Application;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsProvider;

public interface AdapterFactory {
    AdsProvider createAdapter(Application application, AdsListenerList adsListenerList);
}
