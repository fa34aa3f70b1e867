/*
 * Factory that returns the one Application instance given to its constructor on every get call and
 * ignores the container argument.
 */
package app.sdkconfig;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApplicationFactory implements ClassFactory<Application> {
    public final Application application;

    public ApplicationFactory(Application application) {
        this.application = application;
    }

    @Override
    public Application get(DiConstructor c) {
        return this.application;
    }
}
