package com.velvotra.director.bench.fullscreennative.ui.activity

import android.content.Intent
import android.view.ViewGroup
import app.ads3.NativeViewIds
import app.concurrent.AppContextHolder
import benchad.BenchAdListener
import benchnative.FullScreenNativeAppOpenProvider
import benchnative.FullScreenNativeInterstitialProvider
import com.velvotra.core.AdsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.StartCommand

/**
 * The full-screen native interstitial and app-open screens the bench providers start: the manifest holds them,
 * and with no native ad ready (the stand-ins' no fill) each opens and closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class FullScreenNativeAdActivityTest {

    @Test
    fun eachOpensAndClosesWithNoNativeAd() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setApplication(app)
        AdsManager.instance = null
        for (screen in listOf(NativeInterstitialActivity::class.java, NativeAppOpenActivity::class.java)) {
            val intent = Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            assertNotNull(screen.simpleName, app.packageManager.resolveActivity(intent, 0))
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().isFinishing)
        }
    }

    /** A bench provider with a native ad at hand starts its screen: its listener hears how the screen ends. */
    @Test
    fun benchProviderTellsItsListenerHowTheScreenEnds() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setApplication(app)
        AdsManager.instance = null
        AdsManager.getInstance().nativeAd = object : AdsManager.NativeAdController {
            override fun loadNativeAd(presenter: AdsManager.NativeAdPresenter<*, *, *>?) {}
            override fun loadAd() {}
            override fun isReady() = true
            override fun pauseLoadAd() {}
            override fun resumeLoadAd() {}
        }
        val heard = mutableListOf<String>()
        val listener = object : BenchAdListener {
            override fun onAdShown() { heard += "shown" }
            override fun onAdClosed() { heard += "closed" }
            override fun onAdFailedToShow() { heard += "failed" }
        }

        // The interstitial screen holds a ready ad; the user closes it.
        FullScreenNativeInterstitialProvider("interstitial").showAd(app, "scene", listener)
        val shown = Robolectric.buildActivity(NativeInterstitialActivity::class.java, shadowOf(app).nextStartedActivity)
        shown.get().nativeAd = object : AdsManager.NativePresenter {
            override fun isReadyToShow() = true
            override fun showAd(group: ViewGroup?, viewIds: NativeViewIds?, recommendFormat: String?, callback: AdsManager.NativeAdShowCallback?) {}
            override fun destroy() {}
        }
        shown.setup().get().finish()
        shown.destroy()
        assertEquals(listOf("shown", "closed"), heard)

        // The app-open screen finds no ad and closes at once.
        FullScreenNativeAppOpenProvider("app open").showAd(app, "scene", listener)
        Robolectric.buildActivity(NativeAppOpenActivity::class.java, shadowOf(app).nextStartedActivity).create().destroy()
        assertEquals(listOf("shown", "closed", "failed"), heard)
        AdsManager.instance = null
    }
}
