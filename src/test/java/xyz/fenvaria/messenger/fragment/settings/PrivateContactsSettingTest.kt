package xyz.fenvaria.messenger.fragment.settings

import xyz.fenvaria.messenger.StartCommand
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.common.ui.thinklist.ThinkList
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
import xyz.fenvaria.messenger.fragment.PrivateContactEditFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Private

/** The private box's settings: its private contacts listed, and one removed there moves its conversation back out of the box. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class PrivateContactsSettingTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun removingAPrivateContactMovesItsConversationBackToTheMainList() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit()
        Settings.forceUpdate(app)
        xyz.fenvaria.messenger.emptyDataSource(app)
        DataSource.insertConversationsOnly(listOf(Conversation().apply {
            id = 7; title = "Eve"; snippet = "Hush"; phoneNumbers = "+15550107"; idMatcher = "5550107"; timestamp = 1000; private = true
        }), app, null)
        DataSource.insertPrivate(app, Private().apply { phoneNumber = "+15550107" })

        val host = Robolectric.buildActivity(ChatSettingsFragmentTest.Host::class.java).setup().get()
        val settings = PrivateSettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.requireView().findViewById<ThinkList>(R.id.tl_private_setting_contact).adapter
            .getItemById(PrivateSettingFragment.ITEM_ID_PRIVATE_CONTACTS).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val edit = host.supportFragmentManager.findFragmentByTag(PrivateContactEditFragment::class.java.simpleName)
            as PrivateContactEditFragment
        val list = edit.rootView!!.findViewById<RecyclerView>(R.id.rv_contact_container)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Eve", row.findViewById<TextView>(R.id.name).text.toString())

        row.findViewById<View>(R.id.tv_unblock).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(DataSource.getPrivateAsList(app).isEmpty())
        assertEquals(View.VISIBLE, edit.rootView!!.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(listOf("Eve"), DataSource.getUnarchivedConversationsAsList(app).map { it.title })
        assertTrue(DataSource.getPrivateConversationsAsList(app).isEmpty())
        xyz.fenvaria.messenger.emptyDataSource(app)
    }
}
