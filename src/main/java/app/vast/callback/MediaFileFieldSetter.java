/*
 * Writes one string callback value into a MediaFile.Builder, as its media type when kind is 0 or
 * as its codec for any other kind.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileFieldSetter implements Consumer {
    // Selects which builder property receives the value
    public final int kind;
    public final MediaFile.Builder builder;

    public MediaFileFieldSetter(MediaFile.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        MediaFile.Builder mediaBuilder = this.builder;
        // The cast comes before the switch, so a non-String value fails with ClassCastException
        // whatever the kind.
        String s = (String) value;
        switch (kind) {
            case 0: mediaBuilder.setMediaType(s); break;
            default: mediaBuilder.setCodec(s); break;
        }
    }
}
