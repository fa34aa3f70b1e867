/*
 * Holds three values that serve two unrelated callback interfaces. As a ListenerVisitor it reports
 * an ad-dismissed event to the listener it visits. Through a() it passes the same three fields,
 * cast to SDK types, together with the activity to a static SDK method. The constructor takes
 * loose types, so the interface that will be used decides how the fields must be typed.
 */
package app.ads3;

import android.app.Activity;

import com.velvotra.core.AdsListenerList.ListenerVisitor;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.d2_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public final class DebuggerCallback implements ListenerVisitor, com.applovin.impl.d_2.b_2 {
    public final Comparable mAdType;
    public final Object mAdUnitId;
    public final Object mPlacement;

    public DebuggerCallback(Comparable adType, Object adUnitId, Object placement) {
        this.mAdType = adType;
        this.mAdUnitId = adUnitId;
        this.mPlacement = placement;
    }

    @Override
    public final void a(Activity activity) {
        com.applovin.impl.o_2.b((com.applovin.impl.m_2) this.mAdType, (d2_2) this.mAdUnitId, (com.applovin.impl.sdk.k_2) this.mPlacement, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void visit(AdsManager.AdEventListener adEventListener) {
        // This path needs an AdType and two Strings, in that field order.
        adEventListener.onAdDismissed((AdType) this.mAdType, (String) this.mAdUnitId, (String) this.mPlacement);
    }
}
