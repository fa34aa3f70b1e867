/*
 * A two-method policy interface with no state; implementations answer both questions.
 */
package app.ads3;

import com.velvotra.core.model.AdType;

/**
 * Decides whether ads may load at all, and whether a placement may show a given ad type.
 */
public interface AdDirector {
    boolean shouldLoadAd();

    boolean loadAd(AdType adType, String placementId);
}
