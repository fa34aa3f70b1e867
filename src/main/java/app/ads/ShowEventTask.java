/*
 * Reports an impression to each listener visited, with type 0 meaning app open, 1 interstitial and
 * any other value rewarded. adUnitId and scene are forwarded in that order.
 */
package app.ads;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

public final class ShowEventTask implements AdsListenerList.ListenerVisitor {

    public final String adUnitId;
    public final String scene;
    public final int type;

    /**
     * FullScreenAdCallback uses type 0 once an app-open ad is showing.
     */
    public ShowEventTask(String adUnitId, String scene, int type) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.scene = scene;
    }

    @Override
    public void visit(AdsManager.AdEventListener listener) {

        switch (type) {
            case 0: {
                listener.onAdImpression(AdType.AppOpen, adUnitId, scene);
                return;
            }
            case 1: {
                listener.onAdImpression(AdType.Interstitial, adUnitId, scene);
                return;
            }
            default: {
                listener.onAdImpression(AdType.Rewarded, adUnitId, scene);
            }
        }
    }
}
