/*
 * Carries a date formatter together with an optional VAST scenario and universal ad id. Only the
 * formatter is required: the constructor rejects a null formatter but stores the other two as
 * given, so readers must null-check them.
 */
package app.ads4;

import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastScenario;

public final class VastAdContext {

    public final DateFormatUtils dateUtils;
    @Nullable
    public final VastScenario vastScenario;
    @Nullable
    public final UniversalAdId universalAdId;

    public VastAdContext(DateFormatUtils dateUtils, @Nullable VastScenario vastScenario, @Nullable UniversalAdId universalAdId) {
        this.dateUtils = Objects.requireNonNull(dateUtils);
        this.vastScenario = vastScenario;
        this.universalAdId = universalAdId;
    }
}
