/*
 * Applies a received value to one MediaFile.Builder setter picked by variant: 0 sets the id and 1
 * the API framework, both from a String.
 */
package app.vast.callback;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileBuilderConsumer implements Consumer {
    public final int variant;
    public final MediaFile.Builder builder;

    public MediaFileBuilderConsumer(MediaFile.Builder builder, int i) {
        this.variant = i;
        this.builder = builder;
    }

    public final void accept(Object obj) {
        int i = this.variant;
        MediaFile.Builder builder = this.builder;
        switch (i) {
            case 0:
                builder.setId((String) obj);
                return;
            case 1:
                builder.setApiFramework((String) obj);
                return;
            // Any variant other than 0 or 1 sets the width, so the value must then be a Float.
            default:
                builder.setWidth((Float) obj);
                return;
        }
    }
}
