/*
 * Another Consumer dispatched by an index fixed at construction. On every accept, that index
 * decides how the argument is cast and which browser, interstitial, MRAID or VAST routine it goes
 * to. Most branches only cast and forward. Case 0 reloads through the browser object's nested
 * field. Case 3 pushes a fixed Boolean.FALSE into the Consumer it receives.
 */
package app.consumers;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer whose behaviour is selected by the action index given at construction.
 */
public final class InterstitialActionConsumer implements Consumer {
    /**
     * Indices 0 to 7 are explicit, and anything else reaches the default branch, which expects a
     * VastElementPresenter.Listener.
     */
    public final int action;

    public InterstitialActionConsumer(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                // The nested field is passed through the SDK's requireNonNull helper before reload
                // is called on the result.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).reload();
                return;
            case 1:
                ((InterstitialAdBaseDelegate) obj).onActivityResume();
                return;
            case 2:
                InterstitialAdBaseDelegate.g((Consumer) obj);
                return;
            case 3:
                // Reads a static field of the nested class; the value is not used.
                int ignoredValue = InterstitialAdBaseDelegate.b.b;
                ((Consumer) obj).accept(Boolean.FALSE);
                return;
            case 4:
                MraidJsMethods.m((BiConsumer) obj);
                return;
            case 5:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 6:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) obj).a();
                return;
            case 7:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) obj).b();
                return;
            default:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
        }
    }
}
