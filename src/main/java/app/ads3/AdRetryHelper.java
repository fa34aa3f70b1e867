/*
 * Schedules ad-load retries on the main thread with exponential backoff. Each scheduleRetry call
 * posts the callback after a delay that doubles with retryCount. reset() zeroes the count and
 * removes every pending post from the shared handler, so the next retry starts again from the base
 * interval.
 */
package app.ads3;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.ThLogger;

import com.velvotra.core.AdsManager;

import java.util.Random;

public final class AdRetryHelper {
    public static final ThLogger LOG = new ThLogger("AdRetryHelper");
    public long delayMillis = 0;
    /**
     * A main-looper handler, so retries run on the UI thread and reset() can cancel them all by
     * passing a null token.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int retryCount = 0;

    public interface RetryCallback {
        void onRetry();
    }

    public final void reset() {
        LOG.logDebug("reset");
        this.retryCount = 0;
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void scheduleRetry(RetryCallback retryCallback) {
        // Exponential backoff capped at 30s, plus up to 500ms of random jitter
        long rawDelay = (long) (AdsManager.getInstance().adConfig.retryInterval * Math.pow(2.0d, this.retryCount));
        this.delayMillis = Math.min(rawDelay, 30000) + ((long) new Random().nextInt(500));
        LOG.logDebug("==> Delay " + this.delayMillis + " ms, raw: " + rawDelay + ", mLoadRetryTimes: " + this.retryCount);
        this.handler.postDelayed(() -> {
            LOG.logDebug("==> retryAd, retriedTimes: " + retryCount);
            retryCallback.onRetry();
        }, this.delayMillis);
        // Incremented after posting, so the first retry waits 2^0 times the interval.
        this.retryCount++;
    }
}
