/*
 * Binds a payload string to a Consumer whose accept dispatches on kind. Kinds 0 and 1 pass the
 * payload and a BiConsumer target to MraidJsMethods.c or g. Kind 2 hands the payload to a plain
 * Consumer target. Any other value reports the payload to a RichMediaWebView.Callback as a clicked
 * URL.
 */
package obdaren;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class ObdaRenConsumer implements Consumer {
    public final int kind;
    public final String payload;

    public ObdaRenConsumer(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object target) {
        switch (kind) {
            case 0: MraidJsMethods.c(payload, (BiConsumer) target); break;
            case 1: MraidJsMethods.g(payload, (BiConsumer) target); break;
            case 2: ((Consumer)                    target).accept(payload); break;
            default: ((RichMediaWebView.Callback)  target).onUrlClicked(payload);
        }
    }
}
