/*
 * Runs a splash flow once per activity instance. onStart runs consent handling if the subclass
 * asks for it. If an ad is wanted, it polls every 200 ms until the ads controller is ready or the
 * limit passes. If the activity is finishing or destroyed at a step, neither end callback is
 * called. onDestroy drops any pending poll.
 */
package landing

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import adlistener.ActivityAdListener

import app.ump.ConsentCallback
import app.ump.UmpManager

import com.velvotra.core.AdsManager

/**
 * Splash base: on the first start it handles UMP when the subclass asks, then shows the app open
 * ad when the subclass wants one, waiting for it at most getAppOpenAdsLoadDurationMaxLimit().
 * Where the flow ends is left to the subclass: onAppOpenAdsClosed when the ad was closed or no
 * ad was wanted, onFailedToShowAppOpenAds when the ad did not load in time or failed to show.
 */
abstract class BaseLandingActivity<T> : ActivityAdListener() {

    /**
     * True once this launch went through UMP handling.
     */
    var isHandingUMP = false
        private set

    /**
     * onStart runs on every return to the foreground; this flag lets only the first one start the
     * flow.
     */
    private var mHasStartedFlow = false
    private val mHandler = Handler(Looper.getMainLooper())

    open fun getAppOpenAdsLoadDurationMaxLimit(): Long = DEFAULT_APP_OPEN_ADS_LOAD_DURATION_MAX_LIMIT

    abstract fun getScene(): String

    abstract fun shouldHandleUMP(): Boolean

    abstract fun shouldShowAppOpenAds(): Boolean

    abstract fun onAppOpenAdsClosed()

    abstract fun onFailedToShowAppOpenAds()

    override fun onStart() {
        super.onStart()
        if (mHasStartedFlow) {
            return
        }
        mHasStartedFlow = true

        if (shouldHandleUMP()) {
            isHandingUMP = true
            // The ad step starts only from onComplete, so it waits until consent handling reports
            // completion.
            UmpManager.handleUmp(this, object : ConsentCallback {
                override fun onComplete() {
                    showAppOpenAdsIfNeeded()
                }
            })
        } else {
            showAppOpenAdsIfNeeded()
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showAppOpenAdsIfNeeded() {
        // Consent can complete after the user has left; then the flow stops without an end
        // callback.
        if (isFinishing || isDestroyed) {
            return
        }
        if (!shouldShowAppOpenAds()) {
            onAppOpenAdsClosed()
            return
        }
        // The deadline is fixed once on the elapsed-realtime clock. With the default 3000 ms limit
        // and 200 ms polls, about 15 retries happen before the flow fails.
        val deadline = SystemClock.elapsedRealtime() + getAppOpenAdsLoadDurationMaxLimit()
        waitAndShowAppOpenAds(deadline)
    }

    /**
     * Polls the app open controller until its ad is ready or the deadline passes.
     */
    private fun waitAndShowAppOpenAds(deadline: Long) {
        if (isFinishing || isDestroyed) {
            return
        }
        val adsManager = AdsManager.getInstance()
        val controller = adsManager.rewardedInterstitialAd
        // The ad is ready only when all three hold: the manager is initialised, a controller
        // exists, and it reports ready. Anything else means another poll.
        if (adsManager.isInitialized && controller != null && controller.isReady) {
            controller.showWithListener(this, getScene(), object : ActivityAdListener.ShowHandler.ShowCallback {
                override fun onAdFailedToShow() {
                    onFailedToShowAppOpenAds()
                }

                override fun onAdClosed() {
                    onAppOpenAdsClosed()
                }
            })
            return
        }
        // Readiness is checked before the deadline, so an ad that becomes ready on the last poll
        // is still shown.
        if (SystemClock.elapsedRealtime() >= deadline) {
            onFailedToShowAppOpenAds()
            return
        }
        // Each retry is a fresh call that first checks the activity state again.
        mHandler.postDelayed({ waitAndShowAppOpenAds(deadline) }, POLL_INTERVAL)
    }

    companion object {
        private const val DEFAULT_APP_OPEN_ADS_LOAD_DURATION_MAX_LIMIT = 3000L
        private const val POLL_INTERVAL = 200L
    }
}
