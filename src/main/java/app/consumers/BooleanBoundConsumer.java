/*
 * Wraps one boolean in a Consumer: each accept call casts its argument to a View and passes that
 * view, with the stored flag, to a static browser-activity helper.
 */
package app.consumers;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BooleanBoundConsumer implements Consumer {
    public final boolean visible;

    public BooleanBoundConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object obj) {
        SmaatoSdkBrowserActivity.d((View) obj, visible);
    }
}
