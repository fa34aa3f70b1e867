/*
 * Tests the social hub's add-apps screen under Robolectric. A launcher ResolveInfo registered with
 * the shadow package manager is what the screen finds as an installed app. The saved choice is
 * read back from the database reached through ContextSingleton. The screen loads its data in the
 * background, so idleUntil polls with main-looper drains. Both singletons are cleared after each
 * test, so a later test never gets a database built on an earlier test's application. A second
 * test checks that the title bar's search key hands the typed query to its search listener.
 */
package com.welvelix.social.main.ui.activity

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shortcut.SocialAppConfigController
import com.welvelix.common.ui.view.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The social hub's "add apps" screen lists a launchable app; ticking it and saving stores the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AppAddActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * idleUntil returns quietly when the ten seconds run out. A timeout then shows up as a failure
     * in the caller's next assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000L
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The screen's app loading keeps a controller on this test's database: let the next test build its own. */
    @After
    fun forgetTheDatabase() {
        SocialAppConfigController.instance = null
        ContextSingleton.instance = null
    }

    @Test
    fun pickedAppIsSaved() {
        // ContextSingleton is cleared at the start too, so getInstance later builds it on this
        // test's application.
        ContextSingleton.instance = null
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The package name is set on both activityInfo and its applicationInfo. nonLocalizedLabel
        // gives the row the label "Chat" without needing a string resource.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.chat"
                name = "com.example.chat.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat" }
            }
            nonLocalizedLabel = "Chat"
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, info)

        val activity = Robolectric.buildActivity(AppAddActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_notification_apps)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out at a fixed 1080×1920 size so that its row views exist
        // for getChildAt.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // single() fails if no row is labelled "Chat", or if more than one is.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single {
            it.findViewById<TextView>(text.messenger.sms.messaging.mms.R.id.tv_app_name).text.toString() == "Chat"
        }

        row.findViewById<CheckBox>(R.id.cb_app_selected).performClick()
        activity.findViewById<android.view.View>(R.id.btn_action).performClick()
        // After the action button is pressed, the test waits until the activity is finishing
        // before it reads the database.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)

        val db = ContextSingleton.getInstance(app).readableDatabase
        db.rawQuery("SELECT entrance_type FROM app_config WHERE package_name = ?", arrayOf("com.example.chat")).use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(0))
        }
        // Exactly one app_show row is expected for the package, so saving must not add a
        // duplicate.
        db.rawQuery("SELECT COUNT(*) FROM app_show WHERE package_name = ?", arrayOf("com.example.chat")).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun theSearchKeyHandsTheQueryToTheSearchListener() {
        val activity = Robolectric.buildActivity(AppAddActivity::class.java).setup().get()
        val field = activity.titleBar.searchModeViews.searchEditText
        // The text is set before the listener is attached, so only the search action below can
        // reach the listener, not the typing.
        field.setText("Chat")
        val heard = ArrayList<String>()
        activity.titleBar.searchListener = TitleBar.SearchListener { heard.add(it) }
        // Calling onEditorAction with IME_ACTION_SEARCH has the same effect as pressing the
        // keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Chat"), heard)
    }
}
