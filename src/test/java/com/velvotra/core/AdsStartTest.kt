package com.velvotra.core

import android.os.Looper
import com.velvotra.core.model.AdType
import com.welvelix.messageplus.feature.main.AppMainActivity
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
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.activity.LandingActivity
import java.time.Duration

/** Ads start once consent is settled on a later launch's main page: the main page's banner request reaches the AdMob stand-in, which answers no fill, and the page goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdsStartTest {

    @Test
    fun consentStartsTheAdsAndTheMainBannerIsAnsweredNoFill() {
        val app = RuntimeEnvironment.getApplication()
        val answered = mutableListOf<String>()
        AdsManager.getInstance().addEventListener(object : AdsManager.AdEventListener {
            override fun onAdDismissed(adType: AdType, recommendFormat: String?, adSourceName: String?) {
                answered.add("$adType $recommendFormat $adSourceName")
            }
        })
        Settings.setValue(app, app.getString(R.string.pref_first_start), false) // a later launch: the first run is done
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(LandingActivity::class.java, launch).setup()
        var next = shadowOf(app).nextStartedActivity
        for (second in 0 until 15) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(app).nextStartedActivity
        }
        val main = Robolectric.buildActivity(AppMainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(AdsManager.getInstance().isInitialized)
        assertTrue(answered.toString(), answered.contains("Banner B_HomePageBottom failed_to_show"))
        assertEquals(false, main.isFinishing)
    }
}
