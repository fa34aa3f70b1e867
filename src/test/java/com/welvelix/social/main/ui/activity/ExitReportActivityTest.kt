/*
 * Seeds the main preferences with a launch time of now and a launch count of three, then opens the
 * exit report. It checks the count, the usage line that is filled in the background, and that the
 * close button finishes the activity.
 */
package com.welvelix.social.main.ui.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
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

/** The exit report shows today's launch count and closes from its button. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ExitReportActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun showsTodaysLaunchCountAndCloses() {
        // Three is the count the screen must show, and it is stored together with a launch time
        // taken from the clock the app reads.
        app.getSharedPreferences("main", 0).edit()
            // The app reads the device clock, which Robolectric plays.
            .putLong("last_app_launch_time", org.robolectric.shadows.ShadowSystem.currentTimeMillis())
            .putInt("today_app_launch_times", 3)
            .commit()

        val activity: android.app.Activity = Robolectric.buildActivity(ExitReportActivity::class.java).setup().get()
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_open_times_count).text.toString())
        // With usage access, today's social-app usage is loaded in the background and shown.
        val usage = activity.findViewById<TextView>(R.id.tv_open_sns_apps_usage)
        assertEquals(View.VISIBLE, usage.visibility)
        // Sleeps and drains the main looper until the usage text holds a time, for at most ten
        // seconds.
        val deadline = System.currentTimeMillis() + 10_000L
        while (!usage.text.contains("0:00") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No app usage is recorded in the test, so the time shown is zero.
        assertEquals("Today open sns apps usage: 00:00", usage.text.toString())

        activity.findViewById<View>(R.id.btn_close).performClick()
        // The close button is expected to finish the activity at once.
        assertTrue(activity.isFinishing)
    }
}
