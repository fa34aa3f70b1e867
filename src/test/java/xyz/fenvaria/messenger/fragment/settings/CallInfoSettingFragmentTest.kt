/*
 * Robolectric tests for the caller-info settings page, hosted directly in
 * ChatSettingsFragmentTest.Host rather than through SettingsActivity. Every test starts with
 * cleared preferences, reloaded Settings and the overlay permission denied, unless the test grants
 * it. open keeps the ActivityController, so a test can pause and resume the host and run the
 * page's resume-time permission check. The first test follows the permission request from the page
 * through PermissionRequestAutoCloseActivity to the system overlay settings intent, grants the
 * permission and resumes. The second test checks that each call-info toggle is stored on its own.
 */
package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * The caller-info page: its toggles are kept in Settings; caller info needs the "appear on top"
 * permission, which the page checks on each resume and asks for through the permission helper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CallInfoSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
        // Denied by default, so the page opens without the overlay permission unless a test grants
        // it first.
        ShadowSettings.setCanDrawOverlays(false)
    }

    /**
     * Returns the controller along with the fragment, so a test can drive the host's lifecycle
     * later.
     */
    private fun open(): Pair<ActivityController<ChatSettingsFragmentTest.Host>, CallInfoSettingFragment> {
        val controller = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup()
        val fragment = CallInfoSettingFragment.newInstance()
        // commitNow runs the transaction at once, so the fragment's view exists when open returns.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return controller to fragment
    }

    /**
     * The cast throws if the row with this id is not a toggle row.
     */
    private fun toggle(fragment: CallInfoSettingFragment, list: Int, id: Int) =
        fragment.requireView().findViewById<ThinkList>(list).adapter.getItemById(id) as ThinkListItemViewToggle

    @Test
    fun callerInfoIsTurnedOnOnlyOnceAppearOnTopIsGranted() {
        val (controller, page) = open()
        // Without the permission the page turns caller info off as it opens.
        val enable = toggle(page, R.id.tl_call_info_enable, CallInfoSettingFragment.ITEM_ID_CALL_INFO_ENABLE)
        assertEquals(false, enable.toggleButtonStatus)
        assertEquals(false, Settings.isEnableCallInfo)

        enable.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The helper sends the user to the screen that opens the overlay settings and closes
        // once it is granted.
        val request = shadowOf(controller.get()).nextStartedActivity
        assertEquals(PermissionRequestAutoCloseActivity::class.java.name, request.component?.className)
        assertEquals("float_window", request.getStringExtra("aola:permission"))
        // Starting the auto-close activity from the captured intent makes it send the user on to
        // the system overlay settings.
        val autoClose = Robolectric.buildActivity(PermissionRequestAutoCloseActivity::class.java, request).setup().get()
        val settings = shadowOf(autoClose).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The package URI points the overlay settings at this app.
        assertEquals("package:" + app.packageName, settings.dataString)

        // Back from the settings with the permission granted, caller info stays on.
        ShadowSettings.setCanDrawOverlays(true)
        // Pausing then resuming fires the page's resume check, which now sees the permission
        // granted.
        controller.pause().resume()
        assertEquals(true, Settings.isEnableCallInfo)
        // The row is looked up again before its state is read.
        assertEquals(true, toggle(page, R.id.tl_call_info_enable, CallInfoSettingFragment.ITEM_ID_CALL_INFO_ENABLE).toggleButtonStatus)
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app)
            .getBoolean(app.getString(R.string.pref_enable_call_info), false))
    }

    @Test
    fun missedCallInfoCanBeSwitchedOff() {
        // Granted first, so caller info is not switched off as the page opens.
        ShadowSettings.setCanDrawOverlays(true)
        val (_, page) = open()
        val missed = toggle(page, R.id.tl_call_info_setting, CallInfoSettingFragment.ITEM_ID_CALL_INFO_MISSED)
        // The missed-call toggle is on by default.
        assertEquals(true, missed.toggleButtonStatus)

        missed.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, Settings.isEnableCallInfoMissed)
        // The completed-call setting is untouched, so each toggle writes only its own value.
        assertEquals(true, Settings.isEnableCallInfoCompleted)
        // A second page opened on a new host must show the stored off state.
        assertEquals(false, toggle(open().second, R.id.tl_call_info_setting, CallInfoSettingFragment.ITEM_ID_CALL_INFO_MISSED).toggleButtonStatus)
    }
}
