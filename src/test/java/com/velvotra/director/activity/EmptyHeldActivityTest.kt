/*
 * Follows BackToFrontAppOpenAdController's return to the foreground when no activity is held for
 * the ads. The test gives a fresh AdsManager an AdsConfig, clears ActivityHolder, wires an
 * AdsCoreCallback into the controller and registers the controller for lifecycle callbacks. It
 * then calls onAppGoForeground. The open page must start EmptyHeldActivity. Building that activity
 * must make it the held activity, start loading on the manager and finish it.
 */
package com.velvotra.director.activity

import android.app.Activity
import android.os.Looper
import adsbase.AdsCoreCallback
import app.ads3.ActivityHolder
import app.ads3.AdsConfig
import com.velvotra.core.AdsManager
import com.velvotra.core.BackToFrontAppOpenAdController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * Back to front with no app-open ad to show (no app-open unit) and no activity held for the ads: the state
 * callback AdsAppDelegate sets starts EmptyHeldActivity, which becomes the held activity, starts ad loading
 * and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class EmptyHeldActivityTest {

    @Test
    fun skippedBackToFrontAdStartsTheEmptyHeldActivity() {
        val app = RuntimeEnvironment.getApplication()
        // The manager is rebuilt, so hasStartLoading below reflects only this test.
        AdsManager.instance = null
        val manager = AdsManager.getInstance()
        manager.adConfig = AdsConfig("unit-interstitial", null, null, null, null, null, false, null, null,
            true, 1000L, false, false, false, null, null, null)
        // An empty holder is the condition under which the callback starts EmptyHeldActivity.
        ActivityHolder.getInstance().activity = null
        val backToFront = BackToFrontAppOpenAdController.getInstance()
        backToFront.adStateCallback = AdsCoreCallback(manager, 0)
        // The controller is registered before the page is built, so it sees that page's lifecycle
        // and has an activity to start from.
        app.registerActivityLifecycleCallbacks(backToFront)
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()

        backToFront.onAppGoForeground()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent is read from the page's shadow, so it must have been started from that page.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(EmptyHeldActivity::class.java.name, intent.component!!.className)

        // The recorded intent is replayed so EmptyHeldActivity runs its own create path.
        val held = Robolectric.buildActivity(EmptyHeldActivity::class.java, intent).setup().get()
        assertSame(held, ActivityHolder.getInstance().activity)
        // EmptyHeldActivity itself must start loading on the same manager instance.
        assertTrue(manager.hasStartLoading)
        assertTrue(held.isFinishing)
    }
}
