/*
 * Dependency-injection factory that builds a new AppBackgroundDetector on each get call, passing
 * in the logger taken from the container.
 */
package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;

public final class AppBackgroundDetectorFactory implements ClassFactory<AppBackgroundDetector> {
    @Override
    public AppBackgroundDetector get(DiConstructor c) {
        return new AppBackgroundDetector(DiLogLayer.getLoggerFrom(c));
    }
}
