/*
 * Writes one callback value into a Companion.Builder, either as its API framework string or as its
 * tracking-event list, depending on the integer given at construction.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionApiSetter implements Consumer {
    // Selects which builder property receives the value
    public final int kind;
    public final Companion.Builder companionBuilder;

    public CompanionApiSetter(Companion.Builder companionBuilder, int kind) {
        this.kind = kind;
        this.companionBuilder = companionBuilder;
    }

    @Override
    public final void accept(Object value) {
        Companion.Builder builder = this.companionBuilder;
        // Kind 0 sets the API framework; every other value, such as 1 or -1, sets tracking events.
        // The cast throws ClassCastException if the value's type does not match.
        switch (kind) {
            case 0: builder.setApiFramework((String) value); break;
            default: builder.setTrackingEvents((List) value); break;
        }
    }
}
