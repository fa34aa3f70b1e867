/*
 * Robolectric tests for the chat settings page, hosted in the minimal Host activity that other
 * settings tests reuse. Before each test, preferences are cleared and Settings reloaded. A test
 * clicks a row in the general list, fills in or chooses in the AlertDialog it opens and presses
 * the positive button. It then idles the main looper and checks Settings, and sometimes the stored
 * preference. It finally opens a fresh page and reads the row's comment text, to show the value is
 * read back.
 */
package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvelix.common.ui.thinklist.ThinkList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.TimeUtils

/** The chat settings page: signature and delayed sending are kept in Settings and shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ChatSettingsFragmentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * A bare AppCompatActivity in which fragments are hosted directly. Other test classes reuse it
     * too.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompatActivity requires an AppCompat theme, so the theme is set before
            // super.onCreate builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun freshSettings() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        // Reloads the cached Settings from the cleared preferences, so each test starts from the
        // defaults.
        Settings.forceUpdate(app)
    }

    private fun openPage(): ChatSettingsFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ChatSettingsFragment()
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun row(fragment: ChatSettingsFragment, id: Int) =
        fragment.requireView().findViewById<ThinkList>(R.id.tl_chat_setting_general).adapter.getItemById(id)

    /**
     * Reads the summary text shown on the right of a row.
     */
    private fun comment(fragment: ChatSettingsFragment, id: Int): String =
        row(fragment, id).findViewById<TextView>(text.messenger.sms.messaging.mms.R.id.th_tv_list_item_comment).text.toString()

    @Test
    fun signatureIsSavedAndShownWhenThePageOpensAgain() {
        val page = openPage()
        // With no signature stored, the row shows the not_set string.
        assertEquals(app.getString(R.string.not_set), comment(page, ChatSettingsFragment.ITEM_ID_SIGNATURE))

        row(page, ChatSettingsFragment.ITEM_ID_SIGNATURE).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text).setText("Sent from my phone")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Sent from my phone", Settings.signature)
        assertEquals("Sent from my phone", PreferenceManager.getDefaultSharedPreferences(app)
            .getString(app.getString(R.string.pref_signature), null))
        // A newly opened page must show the saved signature, so the value is read back from
        // Settings and not just kept in the old view.
        assertEquals("Sent from my phone", comment(openPage(), ChatSettingsFragment.ITEM_ID_SIGNATURE))
    }

    @Test
    fun delayedSendingChoiceBecomesTheSendDelay() {
        val page = openPage()
        row(page, ChatSettingsFragment.ITEM_ID_DELAY_SENDING).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the fourth choice, which this test expects to be the five-second delay.
        shadowOf(dialog).clickOnItem(3)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The chosen entry becomes a delay of 5 * TimeUtils.SECOND, and the new page labels it
        // with the five_seconds string.
        assertEquals(5 * TimeUtils.SECOND, Settings.delayedSendingTimeout)
        assertEquals(app.getString(R.string.five_seconds), comment(openPage(), ChatSettingsFragment.ITEM_ID_DELAY_SENDING))
    }
}
