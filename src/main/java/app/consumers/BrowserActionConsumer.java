/*
 * Gathers many unrelated one-argument callbacks into one Consumer class. The action index fixed at
 * construction picks, on each accept call, how the argument is cast and where it goes. Many
 * branches hand the argument to a static method of a browser, view-model, DiRegistry,
 * interstitial, rich-media or video class. Others call a listener method on it directly. The
 * argument's runtime type must match the chosen branch, or the cast throws ClassCastException.
 */
package app.consumers;

import com.smaato.sdk.core.browser.SmaatoCookieManager;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

/**
 * Consumer whose behaviour is selected by the action index given at construction.
 */
public final class BrowserActionConsumer implements Consumer {
    /**
     * This selector is read on every accept. Indices 0 to 10 have their own branches, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int action;

    public BrowserActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) obj;
                // Case 0 expects the argument to be the browser object whose nested fields hold
                // this SmaatoCookieManager.
                SmaatoCookieManager smaatoCookieManager = browser.b.d;
                // Sync is stopped first and a sync is forced second, in that order, on the same
                // cookie manager instance.
                smaatoCookieManager.stopSync();
                smaatoCookieManager.forceCookieSync();
                return;
            case 1:
                SmaatoSdkViewModel.f((Consumer) obj);
                return;
            case 2:
                DiWebViewLayer.b((DiRegistry) obj);
                return;
            case 3:
                InterstitialAdBaseDelegate.l((Consumer) obj);
                return;
            case 4:
                RichMediaLightModuleInterface.b((DiRegistry) obj);
                return;
            case 5:
                MraidInteractor.k((MraidInteractor.Callback) obj);
                return;
            case 6:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 7:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                // Reads a static field of the nested class; the value is not used.
                int ignoredValue = RichMediaWebView.c.b;
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
            case 8:
                VideoModuleInterface.H((DiRegistry) obj);
                return;
            case 9:
                ((Runnable) obj).run();
                return;
            case 10:
                ((VastVideoPlayer.EventListener) obj).onMute();
                return;
            default:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) obj).i();
                return;
        }
    }
}
