/*
 * Reports a dismissal to each listener visited, with the ad type picked by type: 0 for app open, 1
 * for interstitial and any other value for native. adUnitId and scene are forwarded unchanged.
 */
package app.ads;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;

public final class DismissEventTask implements AdsListenerList.ListenerVisitor {

    public final String adUnitId;
    public final String scene;
    public final int type;

    /**
     * FullScreenAdCallback builds one with type 0 when an app-open ad is dismissed.
     */
    public DismissEventTask(String adUnitId, String scene, int type) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.scene = scene;
    }

    @Override
    public void visit(AdsManager.AdEventListener listener) {
        switch (type) {
            case 0: {
                listener.onAdDismissed(AdType.AppOpen, adUnitId, scene);
                return;
            }
            case 1: {
                listener.onAdDismissed(AdType.Interstitial, adUnitId, scene);
                return;
            }
            default: {
                listener.onAdDismissed(AdType.Native, adUnitId, scene);
            }
        }
    }
}
