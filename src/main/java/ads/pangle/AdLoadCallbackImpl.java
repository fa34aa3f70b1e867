/*
 * Receives the result of one ad load for its owning provider and releases the worker thread
 * waiting on the latch. On success it stamps loadedTime, resets the retry helper, records the ad
 * as currentAd and clears loadTime so loadAd sees no load running; on error it only logs and
 * counts down.
 */
package ads.pangle;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;

import ads.pangle.BasePangleBenchAdProvider.AdLoadCallback;

public class AdLoadCallbackImpl implements AdLoadCallback {

    public final BasePangleBenchAdProvider owner;
    public final AdInfo adInfo;
    public final CountDownLatch latch;

    public AdLoadCallbackImpl(BasePangleBenchAdProvider owner, AdInfo adInfo, CountDownLatch latch) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.latch = latch;
    }

    public void onLoaded() {
        owner.logDebug("==> onAdLoaded, ad unit id: " + adInfo.adUnitId + ", ecpm: " + adInfo.ecpm);

        owner.loadedTime = SystemClock.elapsedRealtime();
        owner.scheduler.reset();
        owner.currentAd = adInfo;
        owner.loadTime = 0;

        latch.countDown();
    }

    public void onLoadError(int errorCode, String errorMessage) {
        owner.logError("==> onError, "
                + ", ad unit id: " + adInfo.adUnitId + ", ecpm: " + adInfo.ecpm
                + ", retried: " + owner.scheduler.retryCount + ", errorCode: " + errorCode + ", msg: " + errorMessage);

        // loadTime is left as set, so loadAd skips new loads until 60 s after this attempt began.
        latch.countDown();
    }
}
