/*
 * Adapts a rewarded ad EventListener to a Consumer, with the kind chosen at construction picking
 * the callback. Kind 0 forwards the ad as a companion click, and any other value forwards it as a
 * close.
 */
package rewarded;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class RewardedClickOrCloseConsumer implements Consumer {
    public final EventListener listener;
    public final int kind;

    public RewardedClickOrCloseConsumer(EventListener eventListener, int kind) {
        this.kind = kind;
        this.listener = eventListener;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast to RewardedInterstitialAd, so an object of another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                listener.onCompanionAdClicked((RewardedInterstitialAd) obj);
                return;
            default:
                listener.onAdClosed((RewardedInterstitialAd) obj);
                return;
        }
    }
}
