/*
 * Dependency-injection factory that builds an AppConfigChecker from three inputs: the container's
 * logger, the AppMetaData resolved from the same container, and the expected manifest entries
 * fixed at construction.
 */
package app.sdkconfig;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppConfigCheckerFactory implements ClassFactory<AppConfigChecker> {
    public final ExpectedManifestEntries manifestEntries;

    public AppConfigCheckerFactory(ExpectedManifestEntries manifestEntries) {
        this.manifestEntries = manifestEntries;
    }

    @Override
    public AppConfigChecker get(DiConstructor c) {
        // AppMetaData is resolved through the container here, so a factory for it must be
        // registered in the same registry.
        return new AppConfigChecker(DiLogLayer.getLoggerFrom(c), manifestEntries, c.get(AppMetaData.class));
    }
}
