/*
 * Adapts a rewarded ad EventListener to a Consumer, with the kind chosen at construction picking
 * the callback. Kind 0 reports the ad's TTL as expired, and any other value reports the ad as
 * started.
 */
package rewarded;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;

public final class RewardedTtlOrStartConsumer implements Consumer {
    public final EventListener listener;
    public final int kind;

    public RewardedTtlOrStartConsumer(EventListener eventListener, int kind) {
        this.kind = kind;
        this.listener = eventListener;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast to RewardedInterstitialAd, so an object of another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                listener.onAdTTLExpired((com.smaato.sdk.rewarded.RewardedInterstitialAd) obj);
                break;
            default:
                listener.onAdStarted((RewardedInterstitialAd) obj);
                break;
        }
    }
}
