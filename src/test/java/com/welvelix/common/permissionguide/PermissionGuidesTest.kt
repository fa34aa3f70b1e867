/*
 * Drives the request for the overlay permission, and the guide screens that are started on top of
 * the system settings page. The activities under test are never started for real: each one is
 * built by hand from the intent that Robolectric recorded as started. Each guide appears only
 * after a delay, so the tests move the main looper forward by fixed amounts before reading the
 * next intent. Static state on PermissionManager and PermissionHelper is reset around every test.
 * One test also rewrites Build.MANUFACTURER to reach a different branch.
 */
package com.welvelix.common.permissionguide

import android.app.AppOpsManager
import android.app.Application
import android.os.Build
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.AppContextHolder
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import com.welvelix.message.common.PermissionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import permissionguide.PermissionManager
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import java.time.Duration

/** Asking for "appear on top" (as the caller-info settings do) opens the settings page with the ROM's guide over it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PermissionGuidesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * This method runs both before and after each test, so no static handler set by one test
     * carries into the next one.
     */
    @Before
    @After
    fun freshRom() {
        AppContextHolder.setApplication(app)
        // The guide messages are formatted with the app name, and PermissionManager gets that name
        // from this provider.
        PermissionManager.getInstance().appNameProvider = PermissionHelper.PermissionSlide(app)
        PermissionManager.permissionUtil = null
        PermissionHelper.accessibilityChecker = null
    }

    /**
     * A bare AppCompatActivity, driven to resumed by setup(), is the caller in every test.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun autoCloseScreenShowsTheGuideCardAndClosesOnceGranted() {
        val host = host()
        // Under the default manufacturer, this request from the host starts
        // PermissionRequestAutoCloseActivity. The test builds that screen from the recorded
        // intent.
        PermissionHelper.requestAccessibility(host)
        val controller = Robolectric.buildActivity(PermissionRequestAutoCloseActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val autoClose = controller.get()
        // nextStartedActivity removes the intent from Robolectric's queue. Calling it here throws
        // away the settings-page intent, so the next call returns the guide.
        shadowOf(autoClose).nextStartedActivity // the system's overlay page
        // The guide is started after a delay, and 500 ms of looper time is enough to reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val guideIntent = shadowOf(autoClose).nextStartedActivity
        assertEquals(CommonGuideDialogActivity::class.java.name, guideIntent.component!!.className)
        // The guide is built from the recorded intent so that it gets the same extras that chose
        // its message.
        val guide = Robolectric.buildActivity(CommonGuideDialogActivity::class.java, guideIntent).setup().get()
        assertEquals(app.getString(R.string.dialog_msg_find_and_enable, app.getString(R.string.app_name)),
            guide.findViewById<TextView>(R.id.tv_message).text.toString())
        guide.findViewById<View>(R.id.btn_got_it).performClick()
        // "Got it" finishes only the guide. The auto-close screen stays open.
        assertTrue(guide.isFinishing)

        // Granted in the settings: the screen brings itself back, and closes on resuming.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Within 200 ms of looper time after the grant, the auto-close screen starts itself again.
        // That restart is the next intent recorded on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(PermissionRequestAutoCloseActivity::class.java.name,
            shadowOf(autoClose).nextStartedActivity.component!!.className)
        // Pausing and then resuming imitates the screen coming back to the front. Once it is
        // resumed with the permission held, it finishes.
        controller.pause().resume()
        assertTrue(autoClose.isFinishing)
    }

    @Test
    fun onAHuaweiPhoneTheAnimatedGuideShowsOverTheSettingsPage() {
        // ReflectionHelpers overwrites the final static field, so the calls below take the branch
        // for this manufacturer.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "HUAWEI")
        val host = host()
        PermissionHelper.requestAccessibility(host)
        // On this branch the host opens the overlay settings page itself instead of starting the
        // auto-close screen.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(host).nextStartedActivity.action)
        // The animated guide is posted with a longer delay, so 1000 ms of looper time is moved
        // forward here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val guideIntent = shadowOf(host).nextStartedActivity
        assertEquals(CommonAnimGuideEnableDialogActivity::class.java.name, guideIntent.component!!.className)
        // Created only: once shown, its tap animation loops for ever, which the test looper would run without end.
        val guide = Robolectric.buildActivity(CommonAnimGuideEnableDialogActivity::class.java, guideIntent).create().get()
        // The message is found by position, not by id: it is the first child of the first view
        // under the content root.
        val root = guide.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(app.getString(R.string.dialog_msg_single_option_enable),
            ((root as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
        // A click anywhere on the root view finishes the guide.
        root.performClick()
        assertTrue(guide.isFinishing)
    }

    @Test
    fun blackBackgroundGuideStartedByClassNameShowsItsCard() {
        // As the Oppo keep-alive path starts it: by class name, with "SayWhat" 50.
        val intent = android.content.Intent().setComponent(android.content.ComponentName(app.packageName,
            "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity")).putExtra("SayWhat", 50)
        // resolveActivity only finds the class if the manifest declares it, and `!!` fails the
        // test if it does not. The class is then loaded from the resolved name.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val guide = Robolectric.buildActivity(Class.forName(info.name) as Class<AppCompatActivity>, intent).setup().get()
        // The "SayWhat" value 50 chooses this message, which is formatted with the app name.
        assertEquals(app.getString(R.string.dialog_msg_oppo_how_to_enable_call, app.getString(R.string.app_name)),
            guide.findViewById<TextView>(R.id.tv_message).text.toString())
        // The cast to ColorDrawable fails the test unless the background of the main view is a
        // plain colour. The colour must then be black.
        assertEquals(android.graphics.Color.BLACK,
            (guide.findViewById<View>(R.id.main).background as android.graphics.drawable.ColorDrawable).color)
    }
}
