/*
 * Supplies objects to a dependency-injection registry. Each ClassFactory instance carries a
 * selector, fixed at construction, that picks one static factory method. get hands the
 * DiConstructor to that method and returns its result as is. Selectors 0 to 14 reach browser,
 * data-collector, core, viewability, violation-reporter, web-view, native, rich-media, video and
 * macro methods. Every other value falls through to DiPlayerLayer.a.
 */
package app.consumers;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class LightModuleFactory implements ClassFactory {
    // Picks which factory method get() delegates to.
    public final int selector;

    @Override
    public final Object get(DiConstructor constructor) {
        // Only the selector is read here, so one instance always delegates to the same method
        // however often get is called.
        switch(this.selector) {
            case 0:
                return DiBrowserLayer.f(constructor);
            case 1:
                return DiDataCollectorLayer.f(constructor);
            case 2:
                return CoreModuleInterface.C(constructor);
            case 3:
                return CoreModuleInterface.I(constructor);
            case 4:
                return CoreModuleInterface.q(constructor);
            case 5:
                return CoreModuleInterface.r(constructor);
            case 6:
                return OMViewabilityPlugin.f(constructor);
            case 7:
                return UbCommonInterface.b(constructor);
            case 8:
                return DiAdQualityViolationReporterLayer.c(constructor);
            case 9:
                return DiWebViewLayer.a(constructor);
            case 10:
                return NativeModuleInterface.a(constructor);
            case 11:
                return RichMediaLightModuleInterface.d(constructor);
            case 12:
                return VideoModuleInterface.w(constructor);
            case 13:
                return VideoModuleInterface.f(constructor);
            case 14:
                return DiMacros.q(constructor);
            // Negative selectors and those above 14 both reach this branch; for example, selector
            // 15 returns DiPlayerLayer.a(constructor).
            default:
                return DiPlayerLayer.a(constructor);
        }
    }

    /**
     * The selector is not range-checked, so a value outside 0 to 14 uses the default factory.
     */
    public LightModuleFactory(int selector) {
        super();
        this.selector = selector;
    }
}
