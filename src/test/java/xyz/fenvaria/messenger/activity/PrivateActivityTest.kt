/*
 * Follows the path into the private box. AppMainActivity's drawer item starts PasscodeLockActivity
 * for a result, and an OK result is fed back. The main page then starts PrivateActivity, whose
 * list shows a conversation inserted as private. The passcode is stored and Settings reloaded
 * first, so the box counts as locked. The data source is emptied before the insert and again at
 * the end.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.StartCommand
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.AppContextHolder
import com.google.android.material.navigation.NavigationView
import com.welvelix.messageplus.feature.main.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import java.time.Duration

/** The private box: the drawer asks for the passcode, and once it is given the box lists its conversations. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PrivateActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun drawerOpensThePrivateBoxBehindThePasscode() {
        AppContextHolder.setApplication(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        // With a passcode stored, opening the box must go through the lock screen.
        Settings.setValue(app, app.getString(R.string.pref_secure_private_conversations), "1357")
        Settings.forceUpdate(app)
        emptyDataSource(app)
        // The conversation is inserted directly with private set, so the box has exactly one row
        // to show.
        DataSource.insertConversationsOnly(listOf(Conversation().apply {
            id = 7; title = "Eve"; snippet = "Hush"; phoneNumbers = "+15550107"; timestamp = 1000; private = true
        }), app, null)

        val main = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        // performIdentifierAction runs the drawer item's handler as a tap would.
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.drawer_private, 0)
        // The lock screen is started for a result, and its intent is kept so that result can be
        // answered.
        val lock = shadowOf(main).nextStartedActivityForResult
        assertEquals(PasscodeLockActivity::class.java.name, lock.intent.component!!.className)

        // Feeding RESULT_OK back, without running the lock screen, acts as a correct passcode.
        shadowOf(main).receiveResult(lock.intent, Activity.RESULT_OK, null)
        // One simulated second lets the main page handle the result and start the box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PrivateActivity::class.java.name, opened.component!!.className)

        val box = Robolectric.buildActivity(PrivateActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = box.findViewById<RecyclerView>(R.id.recycler_view)
        // measure and layout give the list a size, so its first row gets a bound view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The row's name view shows the inserted conversation's title.
        assertEquals("Eve", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
        // The data source is emptied again so the private conversation does not reach later tests.
        emptyDataSource(app)
    }
}
