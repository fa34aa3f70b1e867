package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider;

/**
 * Reads the URL through GenericConfigProvider's current configuration each time it is resolved.
 */
public final class SomaApiUrlFactory implements ClassFactory<String> {
    @Override
    public String get(DiConstructor c) {
        return c.get(GenericConfigProvider.class).getConfiguration().getConfigUrls().getSomaUrl();
    }
}
