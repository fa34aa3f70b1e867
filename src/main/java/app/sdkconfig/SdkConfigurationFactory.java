/*
 * Factory that creates a new default SdkConfiguration on each get call and ignores the container.
 */
package app.sdkconfig;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class SdkConfigurationFactory implements ClassFactory<SdkConfiguration> {
    @Override
    public SdkConfiguration get(DiConstructor c) {
        return new SdkConfiguration();
    }
}
