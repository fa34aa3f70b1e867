/*
 * Binds a payload string to a Consumer whose action depends on kind. A kind of 0 passes the
 * payload and the target, as a BiConsumer, to MraidJsMethods.f. Any other kind reports an
 * "AUTO_REDIRECT" ad violation with the payload to a RichMediaWebView.Callback target.
 */
package obdaren;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class MraidViolationConsumer implements Consumer {
    public final int kind;
    public final String payload;

    public MraidViolationConsumer(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object target) {
        switch (kind) {
            case 0:  MraidJsMethods.f(payload, (BiConsumer) target); break;
            default: ((RichMediaWebView.Callback) target).onAdViolation("AUTO_REDIRECT", payload);
        }
    }
}
