package com.welvelix.social.main.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.concurrent.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import java.time.Duration

/** The countdown page starts the app named in pkg_name after 1.5 s and, on return, shows the launch count. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class StartCountActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun countdownStartsTheAppThenReports() {
        AppContextHolder.setApplication(app)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.chat")
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.chat"
                name = "com.example.chat.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" }
            }
        })
        val intent = Intent(app, StartCountActivity::class.java).putExtra("pkg_name", "com.example.chat").putExtra("repeat_count", 3)
        val controller = Robolectric.buildActivity(StartCountActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.start_count_layout).visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("com.example.chat", shadowOf(activity).nextStartedActivity.component?.packageName)

        controller.pause().stop().start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.back_report_layout).visibility)
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_open_times_count).text.toString())
    }
}
