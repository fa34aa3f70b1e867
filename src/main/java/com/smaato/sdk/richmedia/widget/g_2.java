/*
 * Delivers one stored string to a listener passed in later, choosing the call by the kind fixed at
 * construction.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class g_2 implements Consumer {

    public final int a;
    public final String b;

    /**
     * The string comes first and the kind second; for example new g_2("error", 0) makes accept
     * call onResizeFailed("error") on the listener.
     */
    public g_2(String value, int kind) {
        this.a = kind;
        this.b = value;
    }

    // a selects the target: 0 is a resize listener, anything else a VAST element listener.
    @Override
    public void accept(Object listener) {
        switch (a) {
            case 0:
                ((ResizeManager.Listener) listener).onResizeFailed(b);
                break;
            default:
                VastElementPresenterImpl.c(b, (VastElementPresenter.Listener) listener);
                break;
        }
    }
}
