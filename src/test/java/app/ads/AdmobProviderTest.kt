/*
 * Drives one interstitial load through the AdMob adapter under Robolectric, where the request ends
 * without an ad. It then checks the provider's state: the load time is cleared, one retry is
 * counted, the provider is not ready, and a show reports failure.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import admob.AdmobAdapterFactory
import app.ads3.ActivityHolder
import app.ads3.AdDirector
import app.ads3.AdsConfig
import com.velvotra.core.AdsManager
import com.velvotra.core.model.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/** An interstitial load through the AdMob provider is answered "no fill": a retry is scheduled and showing fails. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdmobProviderTest {

    @Test
    fun interstitialNoFillSchedulesRetryAndShowFails() {
        // Clearing the singleton makes getInstance build a fresh manager with no state left from
        // earlier tests.
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        manager.adConfig = AdsConfig("unit-interstitial", null, null, null, null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        // This director allows every load, so only the network's answer decides the outcome.
        manager.adDirector = object : AdDirector {
            override fun shouldLoadAd() = true
            override fun loadAd(adType: AdType, placementId: String?) = true
        }
        // Held for the provider and later passed to showInterstitial.
        ActivityHolder.getInstance().activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = AdmobAdapterFactory().createAdapter(RuntimeEnvironment.getApplication(), manager.listeners)
        // The cast fails the test if rewardedAd isn't an AdmobInterstitialProvider.
        val interstitial = provider.rewardedAd as AdmobInterstitialProvider

        interstitial.loadAd()
        assertTrue(interstitial.loadStartTime > 0)
        // Idling the main looper delivers the load result.
        shadowOf(Looper.getMainLooper()).idle()

        // The start time goes back to 0 once the load has failed.
        assertEquals(0L, interstitial.loadStartTime)
        assertEquals(1, interstitial.retryPolicy.retryCount)
        assertFalse(interstitial.isReady)
        var failed = false
        interstitial.showInterstitial(ActivityHolder.getInstance().activity, "scene", object : AdsManager.InterstitialAdCallback {
            override fun onAdFailedToShow() { failed = true }
        })
        assertTrue(failed)
    }
}
