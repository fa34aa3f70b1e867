/*
 * Carries one placement id for two callback roles. As a Predicate, it passes that id and each
 * rewarded network event to RewardedCsmAdLoader.c and returns that check's result. It also
 * implements the listener-visitor interface for AdsListenerList.
 */
package app.ads;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

public final class PlacementFilter implements AdsListenerList.ListenerVisitor, Predicate {
    public final String placementId;

    public PlacementFilter(String str) {
        this.placementId = str;
    }

    @Override
    public final boolean test(Object obj) {
        boolean c = RewardedCsmAdLoader.c(this.placementId, (SMARewardedNetworkEvent) obj);
        return c;
    }

    @Override
    public final void visit(AdsManager.AdEventListener listener) {
        AdType adType = AdType.Interstitial;
        listener.getClass();
    }
}
