/*
 * Robolectric tests for the advanced settings page, opened through startAdvanceSettings as the
 * settings list opens it. Before each test, preferences are cleared and Settings reloaded.
 * openPage builds SettingsActivity from the recorded intent, and row finds an item in the single
 * tl_advanced_setting list. Toggle tests click a row's toggle, idle the main looper, then check
 * both the in-memory Settings value and, where read, the stored preference. The cache test opens
 * the clear dialog as a child fragment, confirms it and checks the cache folder afterwards.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.shared.data.Settings
import java.io.File

/** The advanced settings page, opened the way the settings list opens it: toggles are stored, the cache is cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class AdvanceFutureSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun freshSettings() {
        // commit() writes synchronously, so forceUpdate reads the cleared file and no toggle from
        // an earlier test carries over.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
    }

    private fun openPage(): AdvanceFutureSettingFragment {
        SettingsActivity.startAdvanceSettings(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.settings_content) as AdvanceFutureSettingFragment
    }

    /**
     * Returns the item with this id from the page's advanced settings list.
     */
    private fun row(page: AdvanceFutureSettingFragment, id: Int) =
        page.requireView().findViewById<ThinkList>(R.id.tl_advanced_setting).adapter.getItemById(id)

    @Test
    fun stripUnicodeToggleIsStored() {
        val page = openPage()
        (row(page, AdvanceFutureSettingFragment.ITEM_ID_STRIP_UNICODE) as ThinkListItemViewToggle).toggleButton.performClick()
        // Runs the work the toggle posted before its results are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Settings.stripUnicode)
        // Reads the key with default false, so a missing key fails just as a false value does.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.pref_strip_unicode), false))
    }

    @Test
    fun popupWindowAndItsLockScreenToggleAreStored() {
        // Overlay permission is granted before the page opens, so switching the popup window on is
        // not refused.
        ShadowSettings.setCanDrawOverlays(true)
        val page = openPage()
        val lockScreen = row(page, AdvanceFutureSettingFragment.ITEM_ID_DISPLAY_POPUP_WINDOW_ON_LOCK_SCREEN) as ThinkListItemViewToggle
        // The lock-screen toggle stays disabled until the popup window toggle is on.
        assertFalse(lockScreen.toggleButton.isEnabled)
        (row(page, AdvanceFutureSettingFragment.ITEM_ID_MESSAGE_POPUP_WINDOW) as ThinkListItemViewToggle).toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Settings.supportPopupWindow)
        // Same view instance as above: turning the popup window on enables it in place.
        assertTrue(lockScreen.toggleButton.isEnabled)

        lockScreen.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Settings.supportQuickMessageForScreenLock)
    }

    @Test
    fun clearCacheDialogEmptiesTheCacheFolder() {
        // A file placed in the cache folder, to show that clearing removes the folder's contents.
        val cached = File(app.cacheDir, "old.tmp").apply { writeText("x") }
        val page = openPage()
        row(page, AdvanceFutureSettingFragment.ITEM_ID_CLEAR_CACHE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The clear dialog is a child fragment of the page, found under this tag.
        val dialog = page.childFragmentManager.findFragmentByTag("AppCacheClearDialogFragment") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_app_cache_clear)
        // Exact measure specs plus a layout make the RecyclerView create its rows, as they would
        // on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1000)
        // The dialog lists three entries.
        assertEquals(3, list.adapter!!.itemCount)
        dialog.requireView().findViewById<View>(R.id.tv_app_cache_clear_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cached.exists())
        // The files are deleted but the cache folder itself is kept.
        assertTrue(app.cacheDir.exists())
        // Either state is accepted, because the dismissal may still be in progress or already
        // finished after idling.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
