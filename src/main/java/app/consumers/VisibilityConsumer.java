/*
 * Captures one boolean at construction and forwards each View passed to accept, with that boolean,
 * to SmaatoSdkBrowserActivity.f. One instance therefore applies the same flag to every view it
 * receives.
 */
package app.consumers;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class VisibilityConsumer implements Consumer {
    public final boolean flag;

    @Override
    public final void accept(Object value) {
        SmaatoSdkBrowserActivity.f(((View)value), this.flag);
    }

    public VisibilityConsumer(boolean flag) {
        super();
        this.flag = flag;
    }
}
