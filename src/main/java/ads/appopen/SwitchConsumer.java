/*
 * Binds a type code and two captured objects to several callback interfaces, then forwards each
 * callback together with that pair. Only accept reads the type, and it chooses between a
 * NonNullConsumerUtils helper and two VAST parsing steps. handle passes one provider to two
 * handlers in turn, and execute loads events for a context from the upload task's event store.
 * visit reports a banner load using the provider's current impression id.
 */
package ads.appopen;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import java.util.List;

import events.EventContext;
import scheduling.UploadTask;
import sync.SyncGuard;
import xyz.fenvaria.messenger.dialog.EmojiStyleDialog;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;

public final class SwitchConsumer
        implements AdsListenerList.ListenerVisitor,
        OnUserEarnedRewardListener,
        SyncGuard.CriticalSection,
        Deferred.DeferredHandler,
        NonNullConsumer,
        EmojiStyleDialog.OnEmojiStyleListener {

    public final int type;
    public final Object first;
    public final Object second;

    public SwitchConsumer(
            int type,
            Object obj,
            Object obj2
    ) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // Type 4 passes obj unchanged to the helper along with both captured consumers; type 5 and
        // the default cast obj to ParseResult and feed ad parsing or linear parsing.
        switch (this.type) {
            case 4:
                NonNullConsumerUtils.a(
                        (NonNullConsumer) first,
                        (NonNullConsumer) second,
                        obj
                );
                return;
            case 5:
                AdParser.d(
                        ((Ad.Builder) first),
                        ((List) second),
                        (ParseResult) obj
                );
                break;
            default:
                LinearParser.g(
                        ((Linear.Builder) first), ((List) second), (ParseResult) obj
                );
                break;
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever loadEvents returns for the captured context, with no further handling.
        return ((UploadTask) first).eventStore.loadEvents((EventContext) second);
    }

    @Override
    public final void handle(Provider provider) {
        Deferred.DeferredHandler firstHandler = (Deferred.DeferredHandler) first;
        Deferred.DeferredHandler secondHandler = (Deferred.DeferredHandler) second;
        // first always runs before second, and an exception from first means second is never
        // called.
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public final void onEmojiStyle(String str) {
        GlobalSettingFragment.changeEmojiStyle((GlobalSettingFragment) first, (ThinkListItemView) second, str);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Both casts are unchecked: first must be the adapter and second a String.
        GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) this.first, (String) this.second, rewardItem);
    }

    @Override
    public final void visit(AdsManager.AdEventListener bannerAdLoadListener) {
        BannerAdListener bannerAdLoadListener2 = (BannerAdListener) this.first;
        String host = (String) this.second;
        // Throws NullPointerException here if first is null, before the listener is touched.
        bannerAdLoadListener2.getClass();
        // Sends onAdLoaded, which BannerAdListener never sends itself; after a load it sends
        // onAdRequested.
        bannerAdLoadListener.onAdLoaded(AdType.Banner, host, bannerAdLoadListener2.provider.impressionId);
    }
}
