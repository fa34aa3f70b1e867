/*
 * Opens NativeInterstitialActivity and then NativeAppOpenActivity, with a fresh AdsManager. For
 * each screen it checks that the package manager resolves an explicit intent to it, which needs a
 * manifest entry. It also checks that building and setting up the screen leaves it finishing.
 */
package com.velvotra.director.bench.fullscreennative.ui.activity

import android.content.Intent
import app.concurrent.AppContextHolder
import com.velvotra.core.AdsManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // A new manager ensures no native ad from an earlier test is ready.
        AdsManager.instance = null
        for (screen in listOf(NativeInterstitialActivity::class.java, NativeAppOpenActivity::class.java)) {
            // The intent is started from the application context, where Android requires
            // FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The simple name is the failure message, so a missing entry names the screen.
            assertNotNull(screen.simpleName, app.packageManager.resolveActivity(intent, 0))
            assertTrue(Robolectric.buildActivity(screen, intent).setup().get().isFinishing)
        }
    }
}
