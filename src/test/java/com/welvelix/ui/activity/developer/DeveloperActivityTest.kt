package com.welvelix.ui.activity.developer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.concurrent.AppContextHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.velvotra.director.activity.AdsDebugActivity
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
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
import java.time.Duration

/** The developer console opens its screens, and the ads debug switches save what they set. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class DeveloperActivityTest {

    /** Taps the row [id] of list [list] and opens the screen it starts, checking which one it is. */
    private fun <T : Activity> Activity.tap(list: Int, id: Int, next: Class<T>): T {
        findViewById<ThinkList>(list).adapter.getItemById(id).performClick()
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(next.name, intent.component!!.className)
        return Robolectric.buildActivity(next, intent).setup().get()
    }

    private fun openConsole(): DeveloperActivity {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setApplication(app)
        // What Firebase's init provider does on a device before the console reads its ids.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:0:android:0")
            .setProjectId("messenger-local").setApiKey("local").build())
        return Robolectric.buildActivity(DeveloperActivity::class.java).setup().get()
    }

    /** The shown dialog fragment [tag]'s dialog. */
    private fun FragmentActivity.dialog(tag: String): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    /** Picks row [row] of a ThinkDialogFragment's list. */
    private fun AlertDialog.pick(row: Int) {
        val list = findViewById<ListView>(R.id.lv_list)!!
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
    }

    @Test
    fun consoleOpensItsScreensAndAdsDebugSwitchesSave() {
        val console = openConsole()
        console.tap(R.id.tlv_infos, 3, MiscInfoDebugActivity::class.java)
        console.tap(R.id.tlv_common, 402, DeveloperProSettingActivity::class.java)
        console.tap(R.id.tlv_features, 302, AdsDebugActivity::class.java)
        val adsDebug = console.tap(R.id.tlv_common, 401, DeveloperAdsTestActivity::class.java)
            .tap(R.id.tlv_ads, 7, AdsDebugActivity::class.java)

        (adsDebug.findViewById<ThinkList>(R.id.tlv_diagnostic).adapter.getItemById(3) as ThinkListItemViewToggle)
            .toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the switch's animation
        assertTrue(adsDebug.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
            .getBoolean("is_always_show_ads_enabled", false))
    }

    /** The info rows' dialogs store what is picked or entered: install time and user random number. */
    @Test
    fun infoDialogsStoreWhatIsSet() {
        val console = openConsole()
        val prefs = console.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        console.findViewById<ThinkList>(R.id.tlv_infos).adapter.getItemById(1).performClick()
        console.dialog("InstallTimeDialogFragment").pick(0)
        assertEquals(946684800000L, prefs.getLong("install_time", 0))

        console.findViewById<ThinkList>(R.id.tlv_infos).adapter.getItemById(2).performClick()
        val numberDialog = console.dialog("UserRandomNumberDialogFragment")
        (numberDialog.findViewById<ViewGroup>(R.id.ll_content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(0).let { (it as NumberPicker).value = 42 }
        numberDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, prefs.getInt("user_random_number", -1))
    }
}
