/*
 * Writes one callback value into a Companion.Builder, as the click-through string when kind is 0
 * and as the asset width otherwise.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

public final class CompanionClickThroughSetter implements Consumer {
    // Selects which builder property receives the value
    public final int kind;
    public final Companion.Builder companionBuilder;

    public CompanionClickThroughSetter(Companion.Builder companionBuilder, int kind) {
        this.kind = kind;
        this.companionBuilder = companionBuilder;
    }

    @Override
    public final void accept(Object value) {
        Companion.Builder builder = this.companionBuilder;
        // Any kind other than 0 expects a Float; passing a String there, or a Float to kind 0,
        // throws ClassCastException. A null value passes either cast unchanged.
        switch (kind) {
            case 0: builder.setCompanionClickThrough((String) value); break;
            default: builder.setAssetWidth((Float) value); break;
        }
    }
}
