/*
 * Writes one callback value into a Companion.Builder, as its id string when kind is 0 and as its
 * asset height otherwise.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

public final class CompanionIdSetter implements Consumer {
    // Selects which builder property receives the value
    public final int kind;
    public final Companion.Builder companionBuilder;

    public CompanionIdSetter(Companion.Builder companionBuilder, int kind) {
        this.kind = kind;
        this.companionBuilder = companionBuilder;
    }

    @Override
    public final void accept(Object value) {
        Companion.Builder builder = this.companionBuilder;
        // Kind 0 needs a String, and every other kind needs a Float, the boxed type setAssetHeight
        // receives here; a mismatch throws ClassCastException.
        switch (kind) {
            case 0: builder.setId((String) value); break;
            default: builder.setAssetHeight((Float) value); break;
        }
    }
}
