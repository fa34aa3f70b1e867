/*
 * Robolectric tests for the main settings list. The test instance holds one host activity, set up
 * lazily on first use. choose adds a new GlobalSettingFragment to that host, taps a row in the
 * first list and then a choice in the single DialogFragment it opens. It lets delayed main-thread
 * work run and returns the row's comment view, so a test can check the stored preference, Settings
 * and the shown label. The last test opens the page through SettingsActivity instead and checks
 * which fragment each page row's intent opens.
 */
package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.welvelix.common.ui.thinklist.ThinkList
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
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle
import java.time.Duration

/** The main settings list: font size, dark mode and emoji style are saved and take effect; its rows open their pages. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class GlobalSettingFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java)
    /**
     * lazy, so the host starts only in tests that call choose; the last test builds its own
     * SettingsActivity.
     */
    private val activity by lazy { host.setup().get() }

    @Before
    fun freshSettings() {
        // Clears preferences and reloads Settings, so each test starts from the defaults.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
    }

    /** Opens the page, taps a row of its first list, then the given choice in the dialog the row opened. */
    private fun choose(itemId: Int, choice: Int): TextView {
        val page = GlobalSettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val row = page.requireView().findViewById<ThinkList>(R.id.tl_first).adapter.getItemById(itemId)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless the row opened exactly one DialogFragment.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<android.view.View>(choice).performClick()
        // idleFor also runs tasks scheduled up to one second ahead, not only those due now, so
        // delayed work after the choice finishes before the row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return row.findViewById(text.messenger.sms.messaging.mms.R.id.th_tv_list_item_comment)
    }

    @Test
    fun largeFontSizeIsSavedAndSetsTheMessageTextSize() {
        val comment = choose(GlobalSettingFragment.ITEM_ID_FONT_SIZE, R.id.ll_large)
        // Large is stored as "large", makes Settings.largeFont 18f and shows "Large" on the row.
        assertEquals("large", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_font_size), null))
        assertEquals(18f, Settings.largeFont)
        assertEquals("Large", comment.text.toString())
    }

    @Test
    fun darkModeIsSavedAndTheScreenClosesToApplyIt() {
        // AppCompat would also recreate the activities that earlier tests in this JVM left open, on their old message queues.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        choose(GlobalSettingFragment.ITEM_ID_DARK_MODE, R.id.ll_dark)
        assertEquals(BaseTheme.ALWAYS_DARK, Settings.baseTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Choosing dark mode finishes the host activity.
        assertTrue(activity.isFinishing)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // back to what the next test's start sets
    }

    @Test
    fun emojiStyleIsSaved() {
        val comment = choose(GlobalSettingFragment.ITEM_ID_EMOJI_STYLE, R.id.ll_android_o)
        assertEquals(EmojiStyle.ANDROID_O, Settings.getEmojiStyle())
        // The row label shows "android_o".
        assertEquals("android_o", comment.text.toString())
    }

    @Test
    fun pageRowsOpenTheirSettingsPages() {
        SettingsActivity.startGlobalSettings(app)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = settings.supportFragmentManager.findFragmentById(R.id.settings_content) as GlobalSettingFragment
        // The page rows are spread over all four lists, so each id is looked up in every list.
        val lists = listOf(R.id.tl_first, R.id.tl_second, R.id.tl_third, R.id.tl_fourth).map { page.requireView().findViewById<ThinkList>(it) }
        val pages = mapOf(
            GlobalSettingFragment.ITEM_ID_NOTIFICATION to NotificationSettingFragment::class.java,
            GlobalSettingFragment.ITEM_ID_CHAT_SETTING to ChatSettingsFragment::class.java,
            GlobalSettingFragment.ITEM_ID_NUMBER_LOCATION to NumberLocationFragment::class.java,
            GlobalSettingFragment.ITEM_ID_MMS_SETTING to MmsConfigurationSettingFragment::class.java,
            GlobalSettingFragment.ITEM_ID_CALL_INFO to CallInfoSettingFragment::class.java,
            GlobalSettingFragment.ITEM_ID_ADVANCED to AdvanceFutureSettingFragment::class.java,
            GlobalSettingFragment.ITEM_ID_ABOUT to AboutSettingFragment::class.java,
        )
        for ((id, fragment) in pages) {
            // getItemById returns null for ids a list lacks, and firstNotNullOf throws if no list
            // has the id.
            lists.firstNotNullOf { it.adapter.getItemById(id) }.performClick()
            // Each click records a SettingsActivity start, which is popped and built to check the
            // fragment placed in settings_content.
            val started = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            assertEquals(fragment, started.supportFragmentManager.findFragmentById(R.id.settings_content)!!.javaClass)
        }
    }
}
