/*
 * A deferred hand-off: run passes the stored presenter to the manager's nativeAd controller to
 * load. It keeps the manager and presenter it was built with, so the load uses those same objects
 * whenever it runs.
 */
package adsbase;

import com.velvotra.core.AdsManager;

/**
 * Posted by AdsManager.createNativeAdPresenter: hands the new presenter to the native ad
 * controller to load (type 0).
 */
public final class NativeAdLoadTask implements Runnable {
    public final int type;
    public final AdsManager manager;
    public final AdsManager.NativeAdPresenter<?, ?, ?> presenter;

    public NativeAdLoadTask(int type, AdsManager manager, AdsManager.NativeAdPresenter<?, ?, ?> presenter) {
        this.type = type;
        this.manager = manager;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        manager.nativeAd.loadNativeAd(presenter);
    }
}
