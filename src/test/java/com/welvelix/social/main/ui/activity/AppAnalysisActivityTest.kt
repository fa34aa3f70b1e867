/*
 * Two Robolectric tests of the analysis screen. The first seeds a launcher app and a stored usage
 * record with a repeat count of seven, waits for the list to fill, lays it out, and reads the
 * first row and the chart's centre text. The second denies the usage-stats app op and walks
 * through the access dialog. It then allows the op and runs the watcher service's work by hand to
 * see which activity it starts.
 */
package com.welvelix.social.main.ui.activity

import android.app.AppOpsManager
import android.app.Application
import android.content.DialogInterface
import android.os.Process
import androidx.appcompat.app.AlertDialog
import com.welvelix.social.main.service.UsageAccessStateService
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usage.AppInfo
import app.usage.store.AppUsageStore
import com.welvelix.social.main.view.piechart.PieChartView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import singleton.ContextSingleton
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand

/**
 * The app analysis screen's launch-times tab lists a stored app with its count and totals them in the chart; its usage
 * tab asks for usage access, and the watcher service reopens the screen once the grant is seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AppAnalysisActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun timesTabListsLaunchCounts() {
        ContextSingleton.instance = null
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.chat"
                name = "com.example.chat.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" }
            }
            nonLocalizedLabel = "Chat"
        })
        // A totalRepeatCount of 7 is what both the row and the chart's total must show; with only
        // one app, the total equals that count.
        AppUsageStore(app).insert(AppInfo("com.example.chat").apply { totalRepeatCount = 7 })

        val activity = Robolectric.buildActivity(AppAnalysisActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.trv_time_and_usage_show)
        // Sleeps and drains the main looper until the list has items, for at most ten seconds.
        val deadline = System.currentTimeMillis() + 10_000L
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // getChildAt(0) is the only app row, since only one app is seeded.
        val row = list.getChildAt(0)
        assertEquals("Chat", row.findViewById<TextView>(R.id.tv_time_usage_name).text.toString())
        assertEquals("7", row.findViewById<TextView>(R.id.tv_time_usage_value).text.toString())
        assertEquals("7", activity.findViewById<PieChartView>(R.id.pcv_time_and_usage).centerText1)
    }

    @Test
    fun usageTabAsksForAccessAndTheGrantSeenReopensTheAnalysis() {
        ContextSingleton.instance = null
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With MODE_IGNORED the screen sees usage access as not granted, so tapping the usage tab
        // leads to the dialog.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val activity = Robolectric.buildActivity(AppAnalysisActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_type_usage).performClick()
        // Idling lets the dialog show. Its positive button is then pressed, which is expected to
        // start the watcher service.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent passed to startService is kept so the watcher can be built with that same
        // intent below.
        val watcher = shadowOf(activity).nextStartedService
        assertEquals(UsageAccessStateService::class.java.name, watcher.component!!.className)

        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // onHandleIntent is called directly with the same intent after the op is allowed, so the
        // grant check runs synchronously in the test.
        Robolectric.buildService(UsageAccessStateService::class.java, watcher).create().get().onHandleIntent(watcher)
        // The started activity is read from the application's shadow, since the service started it
        // rather than the activity.
        assertEquals(AppAnalysisActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
