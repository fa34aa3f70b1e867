/*
 * Checks under Robolectric that tapping SelectBlacklistTypeDialog's
 * tv_select_blacklist_type_cancel view removes the number from the blacklist, unblocks its
 * conversation and closes the dialog. The state is seeded through DataSource, and the dialog is
 * shown in a bare Host activity.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Message

/** "Not spam" on a blocked number takes it off the blacklist and unblocks its conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class SelectBlacklistTypeDialogTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs both before and after each test, so a test neither sees rows from an earlier one nor
     * leaves any behind.
     */
    @Before
    @After
    fun emptyDatabase() {
        emptyDataSource(app)
    }

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The theme is set before super.onCreate because AppCompatActivity throws during
            // create without a Theme.AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun notSpamUnblocksTheNumber() {
        // The returned conversation id is the one blocked below and expected back unblocked.
        val conversation = DataSource.insertMessage(Message().apply {
            data = "You won a prize"
            mimeType = MimeType.TEXT_PLAIN
            timestamp = 1_000
        }, "+16505550100", app)
        DataSource.insertBlacklist(app, Blacklist().apply { phoneNumber = "+16505550100" })
        DataSource.blockConversation(app, conversation)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        SelectBlacklistTypeDialog.show(host.supportFragmentManager, "+16505550100")
        // Runs what the show call queued on the main looper, so the dialog's fragment can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag(SelectBlacklistTypeDialog.TAG) as SelectBlacklistTypeDialog
        dialog.requireView().findViewById<android.view.View>(R.id.tv_select_blacklist_type_cancel).performClick()
        // Drains the looper again so work the click queued, including the dismissal, is done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Blacklist>(), DataSource.getBlacklistsAsList(app))
        assertEquals(emptyList<Long>(), DataSource.getBlockedConversationsAsList(app).map { it.id })
        assertTrue(host.supportFragmentManager.findFragmentByTag(SelectBlacklistTypeDialog.TAG) == null)
    }
}
