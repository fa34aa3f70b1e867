/*
 * Walks the hub from opening one of its listed apps to coming back, with an interstitial planted
 * by hand. The hub is set up, the ads are started, and a fake InterstitialAd is placed in the
 * provider with a fresh load time; the fake records the activity it is shown on. The lifecycle is
 * then run back through restart to resume. The loading dialog must appear, then go away, and the
 * ad must be shown once, on the hub.
 */
package com.welvelix.social.main.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.SystemClock
import app.ads.AdmobInterstitialProvider
import app.ads3.ActivityHolder
import app.shortcut.SocialAppConfigController
import app.usage.AppInfo
import app.usage.store.AppUsageStore
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velvotra.core.AdsManager
import com.velvotra.director.AdsDirector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import singleton.ContextSingleton
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.settle
import java.time.Duration

/** Back in the hub from an app it opened, with an interstitial at hand, the loading dialog closes and the ad shows. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SocialHubBackFromAppAdTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, since these are process-wide statics that outlive one
     * test.
     */
    @Before
    @After
    fun forget() {
        AdsManager.instance = null
        AdsDirector.initialized = false
        ActivityHolder.getInstance().activity = null
        remoteconfig.FirebaseRemoteConfigHelper.ready = false
        SocialAppConfigController.instance = null
        ContextSingleton.instance = null
    }

    @Test
    fun backFromAnAppTheLoadingDialogClosesAndTheInterstitialShows() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Registers two resolutions for the same app. The bare launcher query fills the hub's
        // list, and the package-scoped query lets the row's click launch the app.
        for (intent in listOf(launcher, Intent(launcher).setPackage("com.example.chat"))) { // the hub's list, the app's launch
            shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "com.example.chat"; name = "com.example.chat.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" }
                }
            })
        }
        // Stores a usage record for the app, with default values.
        AppUsageStore(app).insert(AppInfo("com.example.chat"))
        val controller = Robolectric.buildActivity(SocialMainActivity::class.java).setup()
        val hub = controller.get()
        // Waits for both the ad setup and the list, because the consent request and the row click
        // depend on them.
        settle { AdsDirector.initialized && hub.mainAdapter.itemCount > 0 }
        AdsDirector.requestConsent(hub) {} // outside the EEA: the ads start at once
        // The provider is only taken once the manager reports that it is initialized.
        settle { AdsManager.getInstance().isInitialized }
        val shownOn = mutableListOf<Activity>()
        (AdsManager.getInstance().interstitialAd as AdmobInterstitialProvider).apply {
            // An anonymous InterstitialAd whose show records the activity and reports the ad as
            // shown to the stored callback, so the flow continues as it would after a real show.
            interstitialAd = object : InterstitialAd() {
                var callback: FullScreenContentCallback? = null
                override fun getAdUnitId() = "test"
                override fun getResponseInfo() = ResponseInfo()
                override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
                override fun setOnPaidEventListener(listener: OnPaidEventListener) {}
                override fun show(activity: Activity) { shownOn.add(activity); callback!!.onAdShowedFullScreenContent() }
            }
            // Stamped with the current elapsed time, so the provider sees the ad as just loaded.
            lastLoadTime = SystemClock.elapsedRealtime()
        }

        hub.contentRecyclerView.measure(0, 0)
        hub.contentRecyclerView.layout(0, 0, 1080, 1920)
        // The first position after the header views is the seeded app's row, and clicking it is
        // expected to start that app.
        hub.contentRecyclerView.findViewHolderForAdapterPosition(hub.contentRecyclerView.headerViewCount)!!.itemView.performClick()
        assertEquals("com.example.chat", shadowOf(hub).nextStartedActivity.`package`)
        // Runs the hub through pause, stop, restart, start and resume, as happens when returning
        // from the launched app.
        controller.pause().stop().restart().start().resume()
        // After 300 ms the loading dialog is expected to be showing, and one second later it is
        // expected to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNotNull(hub.supportFragmentManager.findFragmentByTag("loading_sponsor_content"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(hub.supportFragmentManager.findFragmentByTag("loading_sponsor_content"))
        // The ad must have been shown exactly once, and on the hub.
        assertEquals(listOf(hub), shownOn)
    }
}
