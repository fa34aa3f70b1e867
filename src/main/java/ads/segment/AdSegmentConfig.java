/*
 * Holds the segment settings: a mode, its count or duration threshold, a mediation name, and a
 * segment list that SegmentConfigLoader fills after construction in descending eCPM order.
 */
package ads.segment;

import android.text.TextUtils;

import java.util.ArrayList;

public final class AdSegmentConfig {
    public final ArrayList<AdSegment> segments = new ArrayList<>();

    public final String mode;
    public final int threshold;
    public final long duration;
    public final String mediation;

    public AdSegmentConfig() {
        this.mode = null;
        this.threshold = 0;
        this.duration = 0L;
        this.mediation = null;
    }

    /**
     * False for a config built with no arguments, so the controller ignores impressions until a
     * mode and at least one segment exist.
     */
    public final boolean isActive() {
        return !TextUtils.isEmpty(mode) && !segments.isEmpty();
    }

    public AdSegmentConfig(long duration, String mode, String mediation, int threshold) {
        this.mode = mode;
        this.threshold = threshold;
        this.duration = duration;
        this.mediation = mediation;
    }
}
