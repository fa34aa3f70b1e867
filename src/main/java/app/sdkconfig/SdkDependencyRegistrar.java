/*
 * Registers the core SDK's base dependencies in a DiRegistry when accept is called. The
 * constructor only captures the application, the expected manifest entries and two flags. accept
 * wraps each captured value in a factory and registers it alongside factories that build objects
 * from the container itself. Objects are built at lookup time, so within accept the order of
 * registration does not decide whether one factory can resolve another.
 */
package app.sdkconfig;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.core.util.fi.Consumer;

public final class SdkDependencyRegistrar implements Consumer<DiRegistry> {

    public final boolean httpsOnly;
    public final boolean isLoggingEnabled;
    public final Application application;
    public final ExpectedManifestEntries manifestEntries;

    public SdkDependencyRegistrar(Application application,
                                  ExpectedManifestEntries manifestEntries,
                                  boolean httpsOnly,
                                  boolean isLoggingEnabled) {
        this.httpsOnly = httpsOnly;
        this.isLoggingEnabled = isLoggingEnabled;
        this.application = application;
        this.manifestEntries = manifestEntries;
    }

    @Override
    public void accept(DiRegistry diRegistry) {
        // Both flags share the Boolean type, so they are told apart by the name keys https_only
        // and name_is_logging_enabled, and lookups must pass the matching key.
        diRegistry.registerFactory("https_only", Boolean.class, new HttpsOnlyFactory(httpsOnly));
        diRegistry.registerFactory("name_is_logging_enabled", Boolean.class, new LoggingEnabledFactory(isLoggingEnabled));
        diRegistry.registerFactory(Application.class, new ApplicationFactory(application));
        // The url is read from GenericConfigProvider each time this factory's get is called, so it
        // follows that provider's current configuration.
        diRegistry.registerFactory("SOMA_API_URL", String.class, new SomaApiUrlFactory());
        diRegistry.registerSingletonFactory(AppMetaData.class, new AppMetaDataFactory());
        diRegistry.registerSingletonFactory(SdkConfigHintBuilder.class, new SdkConfigHintBuilderFactory());
        // This factory resolves AppMetaData and the logger from the container, so the AppMetaData
        // registration two lines up must stay in this registry.
        diRegistry.registerSingletonFactory(AppConfigChecker.class, new AppConfigCheckerFactory(manifestEntries));
        diRegistry.registerSingletonFactory(AppBackgroundDetector.class, new AppBackgroundDetectorFactory());
        diRegistry.registerSingletonFactory(HeaderUtils.class, new HeaderUtilsFactory());
        diRegistry.registerSingletonFactory(SdkConfiguration.class, new SdkConfigurationFactory());
    }
}
