/*
 * Factory that creates a new SdkConfigHintBuilder with its no-argument constructor each time get
 * is called.
 */
package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;

public final class SdkConfigHintBuilderFactory implements ClassFactory<SdkConfigHintBuilder> {
    @Override
    public SdkConfigHintBuilder get(DiConstructor c) {
        return new SdkConfigHintBuilder();
    }
}
