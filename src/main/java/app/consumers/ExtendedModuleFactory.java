/*
 * Supplies objects to a dependency-injection registry. Each instance is a ClassFactory whose
 * selector, fixed at construction, picks one static factory method. get forwards the DiConstructor
 * to that method and returns its result unchanged. Selectors 0 to 16 map to methods across the
 * browser, data-collector, DNS, core, viewability, violation-reporter, native, rich-media, video,
 * macro and player layers. Every other value falls through to DiPlayerLayer.r.
 */
package app.consumers;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ExtendedModuleFactory implements ClassFactory {
    // Picks which factory method get() delegates to.
    public final int selector;

    @Override
    public final Object get(DiConstructor constructor) {
        // Whether get builds a new object or returns a shared one is decided entirely by the
        // called method, not here.
        switch(this.selector) {
            case 0:
                return DiBrowserLayer.c(constructor);
            case 1:
                return DiDataCollectorLayer.j(constructor);
            case 2:
                return DiDns.c(constructor);
            case 3:
                return CoreModuleInterface.A(constructor);
            case 4:
                return CoreModuleInterface.h(constructor);
            case 5:
                return CoreModuleInterface.z(constructor);
            case 6:
                return CoreModuleInterface.p(constructor);
            case 7:
                return OMViewabilityPlugin.b(constructor);
            case 8:
                return UbCommonInterface.f(constructor);
            case 9:
                return DiAdQualityViolationReporterLayer.e(constructor);
            case 10:
                return NativeModuleInterface.f(constructor);
            case 11:
                return RichMediaLightModuleInterface.s(constructor);
            case 12:
                return VideoModuleInterface.i(constructor);
            case 13:
                return VideoModuleInterface.k(constructor);
            case 14:
                return VideoModuleInterface.p(constructor);
            case 15:
                return DiMacros.s(constructor);
            case 16:
                return DiPlayerLayer.j(constructor);
            // Negative selectors and those above 16 both reach this branch; for example, selector
            // 17 returns DiPlayerLayer.r(constructor).
            default:
                return DiPlayerLayer.r(constructor);
        }
    }

    /**
     * The selector is not range-checked, so a value outside 0 to 16 uses the default factory.
     */
    public ExtendedModuleFactory(int selector) {
        super();
        this.selector = selector;
    }
}
