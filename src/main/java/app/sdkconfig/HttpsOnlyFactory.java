/*
 * Factory that returns the flag fixed at construction, autoboxed to Boolean, every time get is
 * called.
 */
package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class HttpsOnlyFactory implements ClassFactory<Boolean> {
    public final boolean httpsOnly;

    public HttpsOnlyFactory(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    @Override
    public Boolean get(DiConstructor c) {
        return this.httpsOnly;
    }
}
