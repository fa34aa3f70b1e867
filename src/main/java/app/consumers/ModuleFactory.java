/*
 * Supplies objects to a dependency-injection registry. Each ClassFactory instance uses a selector,
 * fixed at construction, to pick one static factory method. get forwards the DiConstructor to that
 * method and returns its result unchanged. Selectors 0 to 14 reach browser, data-collector, DNS,
 * core, MVVM, rich-media, video and macro methods. Any other value falls through to
 * DiPlayerLayer.A.
 */
package app.consumers;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ModuleFactory implements ClassFactory {
    // Picks which factory method get() delegates to.
    public final int selector;

    @Override
    public final Object get(DiConstructor constructor) {
        // No state besides the selector is read, so the chosen factory method never changes for an
        // instance.
        switch(this.selector) {
            case 0:
                return DiBrowserLayer.d(constructor);
            case 1:
                return DiDataCollectorLayer.i(constructor);
            case 2:
                return DiDns.e(constructor);
            case 3:
                return CoreModuleInterface.l(constructor);
            case 4:
                return CoreModuleInterface.D(constructor);
            case 5:
                return CoreModuleInterface.g(constructor);
            case 6:
                return MvvmCommonInterface.c(constructor);
            case 7:
                return RichMediaLightModuleInterface.o(constructor);
            case 8:
                return RichMediaLightModuleInterface.n(constructor);
            case 9:
                return VideoModuleInterface.I(constructor);
            case 10:
                return VideoModuleInterface.S(constructor);
            case 11:
                return VideoModuleInterface.n(constructor);
            case 12:
                return VideoModuleInterface.s(constructor);
            case 13:
                return DiMacros.h(constructor);
            case 14:
                return DiMacros.d(constructor);
            // Negative selectors and those above 14 land here; for example, selector 15 returns
            // DiPlayerLayer.A(constructor).
            default:
                return DiPlayerLayer.A(constructor);
        }
    }

    /**
     * The selector is not range-checked, so a value outside 0 to 14 uses the default factory.
     */
    public ModuleFactory(int selector) {
        super();
        this.selector = selector;
    }
}
