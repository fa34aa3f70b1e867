/*
 * Factory that creates a fresh HeaderUtils on each get call and uses nothing from the container.
 */
package app.sdkconfig;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.HeaderUtils;

public final class HeaderUtilsFactory implements ClassFactory<HeaderUtils> {
    @Override
    public HeaderUtils get(DiConstructor c) {
        return new HeaderUtils();
    }
}
