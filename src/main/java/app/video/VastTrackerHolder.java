/*
 * Holder for the link handler and the event and beacon tracker creators used in VAST tracking;
 * each constructor argument passes through Objects.requireNonNull.
 */
package app.video;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public final class VastTrackerHolder {
    public final LinkHandler linkHandler;
    public final VastEventTrackerCreator eventTrackerCreator;
    public final VastBeaconTrackerCreator beaconTrackerCreator;
    public final boolean enabled;
    public VastTrackerHolder(
        LinkHandler linkHandler,
        VastEventTrackerCreator eventTrackerCreator,
        VastBeaconTrackerCreator beaconTracker) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(eventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(beaconTracker);
        // The only constructor sets this to true and the field is final, so every instance reports
        // enabled.
        this.enabled = true;
    }
}
