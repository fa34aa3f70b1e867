/*
 * Supplies objects to a dependency-injection registry. Each instance is a ClassFactory whose
 * selector, fixed at construction, picks one static factory method. get passes the DiConstructor
 * to that method and returns what it produces unchanged. Selectors 0 to 17 cover browser,
 * data-collector, core, viewability, violation-reporter, web-view, rich-media, video, macro and
 * player methods. Any other value falls through to DiPlayerLayer.m.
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
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class FullModuleFactory implements ClassFactory {
    // Picks which factory method get() delegates to.
    public final int selector;

    @Override
    public final Object get(DiConstructor constructor) {
        // The only state consulted is the selector, so repeated get calls on one instance always
        // go to the same factory method.
        switch(this.selector) {
            case 0:
                return DiBrowserLayer.g(constructor);
            case 1:
                return DiDataCollectorLayer.c(constructor);
            case 2:
                return CoreModuleInterface.a(constructor);
            case 3:
                return CoreModuleInterface.b(constructor);
            case 4:
                return CoreModuleInterface.s(constructor);
            case 5:
                return CoreModuleInterface.O(constructor);
            case 6:
                return OMViewabilityPlugin.a(constructor);
            case 7:
                return UbCommonInterface.e(constructor);
            case 8:
                return DiAdQualityViolationReporterLayer.a(constructor);
            case 9:
                return DiWebViewLayer.c(constructor);
            case 10:
                return RichMediaLightModuleInterface.h(constructor);
            case 11:
                return VideoModuleInterface.m(constructor);
            case 12:
                return VideoModuleInterface.r(constructor);
            case 13:
                return VideoModuleInterface.v(constructor);
            case 14:
                return VideoModuleInterface.g(constructor);
            case 15:
                return DiMacros.f(constructor);
            case 16:
                return DiPlayerLayer.p(constructor);
            case 17:
                return DiPlayerLayer.k(constructor);
            // Negative selectors and those above 17 end up here; for example, selector 18 returns
            // DiPlayerLayer.m(constructor).
            default:
                return DiPlayerLayer.m(constructor);
        }
    }

    /**
     * The selector is not range-checked, so a value outside 0 to 17 uses the default factory.
     */
    public FullModuleFactory(int selector) {
        super();
        this.selector = selector;
    }
}
