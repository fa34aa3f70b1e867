/*
 * Pairs a selector with a String captured at construction. On accept, it passes that String
 * together with the cast argument to one of two static helpers. Selector 0 goes to
 * SmaatoSdkBrowserActivity.c, and any other value goes to MraidInteractor.e.
 */
package app.consumers;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class StringArgConsumer implements Consumer {
    public final int selector;
    public final String argument;

    @Override
    public final void accept(Object value) {
        switch(this.selector) {
            case 0:
                SmaatoSdkBrowserActivity.c(this.argument, ((com.smaato.sdk.core.browser.a_2)value));
                return;

            default:
                MraidInteractor.e(this.argument, ((MraidInteractor.Callback)value));
                return;
        }
    }

    /**
     * The String comes first and the selector second, so callers must keep this argument order.
     */
    public StringArgConsumer(String s, int selector) {
        super();
        this.selector = selector;
        this.argument = s;
    }
}
