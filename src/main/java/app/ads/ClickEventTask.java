/*
 * Reports one ad event to each listener visited, with the event chosen by type. Type 1 reports an
 * interstitial click, 0 an app-open load, and any other value a native impression. adUnitId and
 * scene are passed on in that order.
 */
package app.ads;

import app.concurrent.ThLogger;
import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import ads.appopen.MaxNativeAdPresenter;

public final class ClickEventTask implements AdsListenerList.ListenerVisitor {

    public final String adUnitId;
    public final String scene;
    /**
     * Every value other than 0 and 1 falls to the default native-impression branch.
     */
    public final int type;

    public ClickEventTask(String adUnitId, String scene, int type) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.scene = scene;
    }

    @Override
    public void visit(AdsManager.AdEventListener listener) {

        switch (type) {
            case 0: {
                listener.onAdLoaded(AdType.AppOpen, this.adUnitId, scene);
                return;
            }
            case 1: {
                listener.onAdClicked2(AdType.Interstitial, this.adUnitId, scene);
                return;
            }
            default: {
                // Reading the field initializes the presenter class.
                ThLogger nativeLogger = MaxNativeAdPresenter.LOG;
                listener.onAdImpression(AdType.Native, adUnitId, scene);
            }
        }
    }
}
