/*
 * Applies a received value to the captured MediaFile.Builder: variant 0 sets the file size from an
 * Integer.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileSizeConsumer implements Consumer {
    public final int variant;
    public final MediaFile.Builder builder;

    public MediaFileSizeConsumer(MediaFile.Builder builder, int i) {
        this.variant = i;
        this.builder = builder;
    }

    public final void accept(Object obj) {
        int i = this.variant;
        MediaFile.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setFileSize((Integer) obj);
                return;
            // Every other variant sets the height and needs a Float; passing an Integer here
            // throws ClassCastException.
            default:
                builder.setHeight((Float) obj);
                return;
        }
    }
}
