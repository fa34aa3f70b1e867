/*
 * Runs the launch path from LandingActivity to AppMainActivity and checks what the ads code did.
 * launchAndCheckTheBanner registers an ad event listener, marks the first run done and launches
 * the landing page. It then polls up to 15 simulated seconds for the next page, opens it, and
 * checks that AdsManager is initialized and that the home banner failed. Each test builds on this
 * path. A reopened main page must add no app-state listeners, a German locale must leave
 * UmpManager.cachedFlag true, and the interstitial retries must show doubling delays. forgetTheAds
 * clears the shared singletons around each test.
 */
package com.velvotra.core

import android.content.Intent
import android.os.Looper
import app.ads.AdmobInterstitialProvider
import app.ads3.ActivityHolder
import app.ump.UmpManager
import com.velvotra.director.AdsDirector
import com.velvotra.core.model.AdType
import com.welvelix.messageplus.feature.main.AppMainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.LandingActivity
import xyz.fenvaria.messenger.shared.data.Settings
import java.time.Duration
import java.util.Locale

/**
 * Ads start once consent is settled on a later launch's main page, with no consent to ask (outside the EEA) and
 * after the UMP flow (in the EEA): the main page's banner request reaches the AdMob stand-in, which answers no
 * fill, and the page goes on; the main page opened again doesn't start them a second time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdsStartTest {

    /**
     * The ads singletons outlive the test's Application, an earlier test class's too (a manager set up, with consent
     * and loading started, whose SDK init hadn't answered): let each test's start set them up anew.
     */
    @Before
    @After
    fun forgetTheAds() {
        // Clears the manager, the director's init flag, the held activity and the remote config
        // ready flag, so the next launch sets up each of them afresh.
        AdsManager.instance = null
        AdsDirector.initialized = false
        ActivityHolder.getInstance().activity = null
        remoteconfig.FirebaseRemoteConfigHelper.ready = false
    }

    @Test
    fun outsideTheEeaTheAdsStartOnceAndTheMainBannerIsAnsweredNoFill() {
        val next = launchAndCheckTheBanner()
        // The listener count after the first start is the baseline. A second start would register
        // more listeners and change it.
        val listeners = AdsAppStateController.getInstance().listeners.size
        Robolectric.buildActivity(AppMainActivity::class.java, next).setup() // the main page opened again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listeners, AdsAppStateController.getInstance().listeners.size)
    }

    @Test
    fun inTheEeaTheSettledConsentStartsTheAds() {
        // The default locale is saved and restored in finally, so a failing assertion cannot leave
        // GERMANY in place for later tests.
        val before = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        // The flag is cleared before and after the launch, so the check reads only what this
        // launch set.
        UmpManager.cachedFlag = null
        try {
            launchAndCheckTheBanner()
            // The flag must be non-null and true after the launch, and !! fails if it stayed null.
            assertTrue(UmpManager.cachedFlag!!)
        } finally {
            Locale.setDefault(before)
            UmpManager.cachedFlag = null
        }
    }

    /** Each "no fill" of the interstitial is retried after twice the delay before, up to 30 s. */
    @Test
    fun failedLoadsAreRetriedAfterGrowingDelays() {
        launchAndCheckTheBanner()
        val retry = (AdsManager.getInstance().interstitialAd as AdmobInterstitialProvider).retryPolicy
        // Twenty simulated seconds let several failed loads and their retries run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The test accepts a range rather than an exact count, because how many retries fit in 20
        // s depends on when the first load failed.
        assertTrue("${retry.retryCount}", retry.retryCount in 3..6)
        // The delay must be at least 1000 shl (retryCount - 1). For example, after 4 retries that
        // is 1000 shl 3 = 8000 ms, so the delay at least doubles from 1 s on each retry.
        assertTrue("${retry.delayMillis}", retry.delayMillis >= 1000L shl (retry.retryCount - 1))
    }

    private fun launchAndCheckTheBanner(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Each dismissal is recorded as type, format and source in one string, so the banner
        // failure can be matched whole.
        val answered = mutableListOf<String>()
        AdsManager.getInstance().addEventListener(object : AdsManager.AdEventListener {
            override fun onAdDismissed(adType: AdType, recommendFormat: String?, adSourceName: String?) {
                answered.add("$adType $recommendFormat $adSourceName")
            }
        })
        Settings.setValue(app, app.getString(R.string.pref_first_start), false) // a later launch: the first run is done
        // The package's launch intent starts the landing page the way a launcher would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(LandingActivity::class.java, launch).setup()
        // The next page may be started only after a delay. The loop advances one simulated second
        // at a time, up to 15, and stops at the first started intent.
        var next = shadowOf(app).nextStartedActivity
        for (second in 0 until 15) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(app).nextStartedActivity
        }
        // The landing page's own intent opens the main page, so its extras reach AppMainActivity
        // as they would in a real launch.
        val main = Robolectric.buildActivity(AppMainActivity::class.java, next).setup().get()
        // Two simulated seconds let consent, the ads start and the banner request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(AdsManager.getInstance().isInitialized)
        // The recorded events serve as the failure message, so a miss shows what the listener
        // actually received.
        assertTrue(answered.toString(), answered.contains("Banner B_HomePageBottom failed_to_show"))
        // A failed banner must not close the main page.
        assertEquals(false, main.isFinishing)
        return next
    }
}
