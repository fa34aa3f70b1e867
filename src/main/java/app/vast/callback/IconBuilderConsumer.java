/*
 * Routes a value passed as a plain Object to one setter of the captured Icon.Builder, chosen by
 * variant: 0 calls setProgram with a String.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;

public final class IconBuilderConsumer implements Consumer {
    public final int variant;
    public final Icon.Builder builder;

    public IconBuilderConsumer(Icon.Builder builder, int i) {
        this.variant = i;
        this.builder = builder;
    }

    public final void accept(Object obj) {
        int i = this.variant;
        Icon.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setProgram((String) obj);
                return;
            // Every variant other than 0 lands here, so the value must be a Float or the cast
            // throws ClassCastException.
            default:
                builder.setHeight((Float) obj);
                return;
        }
    }
}
