/*
 * Serves as one callback object for three interfaces: a listener visitor, an earned-reward
 * listener and a Smaato NonNullConsumer. Its two untyped slots are cast to different types in each
 * method. The two constructors assign the slots in opposite argument order, so the chosen
 * constructor must fit the casts of the method that will run.
 */
package ads.appopen;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class RewardedAdCallback implements AdsListenerList.ListenerVisitor, OnUserEarnedRewardListener, NonNullConsumer {
    /**
     * Each method casts this slot differently (List, String or GoogleMediationAdapter), so it
     * carries whatever the chosen constructor stored.
     */
    public final Object provider;
    public final Object unitId;

    public RewardedAdCallback(GoogleMediationAdapter provider, String unitId) {
        this.provider = provider;
        this.unitId = unitId;
    }

    @Override
    public final void accept(Object object) {
        // As a consumer, passes the two slots and the received ParseResult to CreativeParser.b.
        CreativeParser.b((Creative.Builder) this.unitId, (List) this.provider, (ParseResult) object);
    }

    @Override
    public final void visit(AdsManager.AdEventListener listener) {
        String unitId = (String) this.unitId;
        String provider = (String) this.provider;
        // Notifies the listener of an interstitial click, passing the unitId slot and then the
        // provider slot as the two string arguments.
        listener.onAdClicked(AdType.Interstitial, unitId, provider);
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        // As a reward listener, forwards the reward item with the two slots to
        // GoogleMediationAdapter.h.
        GoogleMediationAdapter.h((GoogleMediationAdapter) this.provider, (String) this.unitId, item);
    }

    /**
     * Takes unitId first, the reverse of the typed constructor, and accepts any objects for the
     * casts above.
     */
    public RewardedAdCallback(Object unitId, Object provider) {
        this.unitId = unitId;
        this.provider = provider;
    }
}
