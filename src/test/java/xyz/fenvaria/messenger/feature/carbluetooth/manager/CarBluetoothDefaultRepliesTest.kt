/*
 * Checks that CarBluetoothManagerActivity leaves exactly three default driving replies in an empty
 * store, however its two start-up requests interleave. It then adds a fourth reply through
 * AutoReplyMessageActivity's add dialog. Completion of seeding is judged by the view model's scope
 * having no running child jobs. Later steps poll with settle until the list, the dialog or the
 * store reaches the expected state.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.app.Application
import app.dialog3.AutoReplyDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.feature.autoreply.message.AutoReplyMessageActivity
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource

/** The car manager seeds the three default driving replies once, so a fourth can be added. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class CarBluetoothDefaultRepliesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun empty() = emptyDataSource(app)

    private fun drivingReplies() = DataSource.getAutoRepliesAsListByType(app, "driving").map { it.response }

    @Test
    fun theDefaultsAreSeededOnceAndANewReplyCanBeAdded() {
        // The screen asks twice as it opens (initData, onStart); opened on an empty store several times, as the two
        // requests race.
        repeat(5) {
            emptyDataSource(app)
            val controller = Robolectric.buildActivity(CarBluetoothManagerActivity::class.java).setup()
            // The activity's own view model is fetched, so its viewModelScope is the one running
            // the seeding requests.
            val requests = ViewModelProvider(controller.get())[CarBluetoothManagerViewModel::class.java].viewModelScope
            // No live child jobs means both requests have finished, so the count below is final
            // for this round.
            settle { requests.coroutineContext.job.children.none() }
            assertEquals(3, drivingReplies().size)
            // Destroyed before the next round, which empties the store again and starts a new
            // activity.
            controller.pause().stop().destroy()
        }

        val messages = Robolectric.buildActivity(AutoReplyMessageActivity::class.java).setup().get()
        val list = messages.findViewById<RecyclerView>(R.id.rv_auto_reply_message)
        // Four items are the three seeded replies plus one further entry in the list.
        settle { list.adapter?.itemCount == 4 }
        messages.onAddMessage()
        // The dialog is fetched by tag only once the fragment manager holds it.
        settle { messages.supportFragmentManager.findFragmentByTag("AddAutoReplyMessageDialogFragment") != null }
        val dialog = messages.supportFragmentManager.findFragmentByTag("AddAutoReplyMessageDialogFragment") as AutoReplyDialogFragment
        dialog.binding!!.etAutoReplyMessageMsg.setText("Driving, will call back")
        dialog.binding!!.tvAutoReplyMessageConfirm.performClick()
        // Waiting for a fourth row shows that the typed reply was added to the three seeded ones.
        settle { drivingReplies().size == 4 }
        assertEquals(4, drivingReplies().size)
        assertTrue("Driving, will call back" in drivingReplies())
    }
}
