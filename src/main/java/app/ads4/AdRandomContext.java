/*
 * Bundles a date formatter and a random source into one immutable value; the constructor rejects
 * null for either through requireNonNull, so both fields are always set.
 */
package app.ads4;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class AdRandomContext {

    @NonNull
    public final DateFormatUtils dateUtils;
    @NonNull
    public final RandomUtils randomUtils;

    public AdRandomContext(@NonNull DateFormatUtils dateUtils, @NonNull RandomUtils randomUtils) {
        this.dateUtils = Objects.requireNonNull(dateUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}
