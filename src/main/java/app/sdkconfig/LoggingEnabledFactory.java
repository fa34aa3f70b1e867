/*
 * Factory that supplies the logging flag captured at construction, autoboxed to Boolean, on every
 * get call, whatever the container holds.
 */
package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class LoggingEnabledFactory implements ClassFactory<Boolean> {
    public final boolean loggingEnabled;

    public LoggingEnabledFactory(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public Boolean get(DiConstructor c) {
        return this.loggingEnabled;
    }
}
