/*
 * Opens the real main activity over an emptied data source and checks that changes made on other
 * screens reach it. The changes are renaming and blocking on a conversation's information page,
 * folders created in the drawer's folder manager and from the list's add tab, and a car's
 * Bluetooth connection. Helpers lay lists out at a fixed size so their rows exist, follow started
 * intents into the next activity, and walk view trees. Each test waits with settle for the
 * asynchronous change before asserting. The drawer's static folder cache is cleared around every
 * test so one test's folders do not show in the next.
 */
package xyz.fenvaria.messenger.fragment.conversation

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.messageplus.feature.main.AppMainActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowTelephony
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.ContactDetailActivity
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.receiver.BluetoothMonitorBroadcastReceiver
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper

/** What other screens change reaches the open main list, its drawer and the open conversation. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class ListEventsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Every test starts with no data and with pref_first_start off, so the main page is not built
     * on its first-start path.
     */
    @Before
    fun pastTheFirstRun() {
        emptyDataSource(app)
        Settings.setValue(app, "pref_first_start", false)
        // The drawer's folders are cached for the process, which outlives a test in this JVM.
        DrawerItemHelper.folders = null
    }

    @After
    fun empty() {
        emptyDataSource(app)
        DrawerItemHelper.folders = null
    }

    /**
     * Exact 1080 × 1920 specs give the list a real size. Without a layout pass RecyclerView binds
     * no rows, and the holder lookups below return null.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Scrolling first and laying out afterwards brings the wanted position into the bound window,
     * so rows past the first screen are found too. A position that still has no holder fails on
     * !!.
     */
    private fun row(list: RecyclerView, position: Int) = laidOut(list.apply { scrollToPosition(position) }).findViewHolderForAdapterPosition(position)!!.itemView

    private fun mainPage() = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()

    private fun conversationList(activity: AppMainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container) as ConversationListFragment

    /**
     * Drains the activity's started intents until one names the wanted class, dropping the earlier
     * ones. If none matches, the sequence ends on null and first throws NoSuchElementException.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name }).setup().get()

    /**
     * Depth-first walk of the view tree that collects every view of the given type, the root
     * included. A leaf of another type gives an empty list.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!) else (root as? android.view.ViewGroup)
            ?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList()

    /** Names a folder in the name dialog, then picks the first conversation offered for it. */
    private fun nameFolder(fragments: FragmentManager, name: String, pick: Boolean) {
        // The dialog is shown through the fragment manager, so its view exists only after the
        // wait.
        settle { fragments.findFragmentByTag("CreateFolderNameDialog")?.view != null }
        val dialog = fragments.findFragmentByTag("CreateFolderNameDialog")!!.requireView()
        dialog.findViewById<EditText>(R.id.edit_text).setText(name)
        dialog.findViewById<View>(R.id.tv_edit_dialog_confirm).performClick()
        // With pick false only the name is confirmed, and the caller checks what happens before
        // any conversation is chosen.
        if (!pick) return
        settle { fragments.findFragmentByTag("AddConversationFragment")?.view != null }
        val picker = fragments.findFragmentByTag("AddConversationFragment")!!.requireView()
        // Row 0 is the first search result, which in these tests is the only conversation.
        row(picker.findViewById(R.id.search_recycler_view), 0).performClick()
        picker.findViewById<View>(R.id.tvSelectedDoneBtn).performClick()
    }

    @Test
    fun renamingAndBlockingOnTheInformationPageReachTheOpenConversationAndTheMainList() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        // Two numbers in one address string give the conversation its information page offers a
        // group name for. The returned id is compared with the open conversation's data at the
        // end.
        val id = DataSource.insertMessage(Message().apply {
            data = "Book club on Friday"; mimeType = MimeType.TEXT_PLAIN; timestamp = System.currentTimeMillis(); read = true
        }, "+15550100, +15550177", app)
        val main = mainPage()
        val list = conversationList(main).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.adapter!!.itemCount == 1 }

        // The conversation, then its information page from the toolbar's more menu.
        row(list, 0).performClick()
        // The tap only records an intent, so the conversation screen is built from that intent
        // here.
        val conversation = next(main, CreateConversationActivity::class.java)
        conversation.more.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_conversation_information, 0)
        val details = next(conversation, ContactDetailActivity::class.java)
        // The information page fills its items later; until the group name item exists,
        // getItemById gives null.
        settle { details.findViewById<ThinkList>(R.id.tl_general).adapter?.getItemById(ContactDetailActivity.ITEM_ID_GROUP_NAME) != null }

        details.findViewById<ThinkList>(R.id.tl_general).adapter!!.getItemById(ContactDetailActivity.ITEM_ID_GROUP_NAME).performClick()
        settle { details.supportFragmentManager.findFragmentByTag("SetConversationNameDialog") != null }
        val name = (details.supportFragmentManager.findFragmentByTag("SetConversationNameDialog") as DialogFragment).dialog as AlertDialog
        // The dialog's text field is found by type, as the only EditText under the dialog window.
        views(name.window!!.decorView, EditText::class.java).single().setText("Book club")
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The conversation screen is still open under the details page, and its title must change
        // there without it being rebuilt.
        settle { conversation.title.text.toString() == "Book club" }
        assertEquals("Book club", conversation.title.text.toString())

        // Blocked, as spam of the type chosen: the main list drops it, the open conversation knows.
        (details.findViewById<ThinkList>(R.id.tl_general).adapter!!.getItemById(ContactDetailActivity.ITEM_ID_BLOCKED) as ThinkListItemViewToggle).toggleButton.performClick()
        details.findViewById<ThinkList>(R.id.tl_advanced).adapter!!.getItemById(ContactDetailActivity.ITEM_ID_CHANGE_SPAM_TYPE).performClick()
        settle { details.supportFragmentManager.findFragmentByTag("SelectBlacklistTypeDialog")?.view != null }
        details.supportFragmentManager.findFragmentByTag("SelectBlacklistTypeDialog")!!.requireView()
            .findViewById<View>(xyz.fenvaria.messenger.shared.R.id.tv_select_blacklist_type_report_spam).performClick()
        // The blocked conversation leaves the main list, whose count drops from 1 to 0.
        settle { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // The open conversation's argument data carries the blocked flag and still holds the id
        // that insertMessage returned.
        val open = conversation.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().single()
        assertTrue(open.argManager.data!!.blocked)
        assertEquals(id, open.argManager.data!!.id)
    }

    @Test
    fun foldersAddedInTheFolderManagerAndFromTheAddTabReachTheTabsAndTheDrawer() {
        DataSource.insertMessage(Message().apply {
            data = "Lunch?"; mimeType = MimeType.TEXT_PLAIN; timestamp = System.currentTimeMillis(); read = true
        }, "+15550100", app)
        val main = mainPage()
        val fragment = conversationList(main)
        val tabs = fragment.requireView().findViewById<RecyclerView>(R.id.tab_recycler_view)
        // Counts every tab but the last, which is the add tab clicked at index 2 further down.
        // Each name is read from a laid-out row.
        val tabNames = { (0 until tabs.adapter!!.itemCount - 1).map { row(tabs, it).findViewById<TextView>(R.id.tvTab).text.toString() } }
        val drawer = main.findViewById<NavigationView>(R.id.navigation_view).menu
        val drawerNames = { (0 until drawer.size()).map { drawer.getItem(it).title.toString() } }
        // Waits for the one conversation to load before any folder is added, so the picker has a
        // row to offer.
        settle { fragment.recyclerManager.adapter.itemCount == 1 }

        // The drawer's folder manager: its add row, a name, the conversation, then closed.
        drawer.performIdentifierAction(R.id.drawer_edit_folders, 0)
        settle { main.supportFragmentManager.findFragmentByTag("FolderManagerFragment")?.view != null }
        val manager = main.supportFragmentManager.findFragmentByTag("FolderManagerFragment") as DialogFragment
        // In a manager with no folders, row 0 is its add row.
        row(manager.requireView().findViewById(R.id.rvFolderManager), 0).performClick()
        nameFolder(manager.childFragmentManager, "Work", pick = true)
        manager.requireView().findViewById<View>(R.id.ivFolderManagerClose).performClick()
        // The tab list and the drawer update separately, so the wait covers both.
        settle { tabNames().contains("Work") && drawerNames().contains("Work") }
        // The All tab stays first, then the new folder; the trailing add tab is not counted.
        assertEquals(listOf(app.getString(R.string.all), "Work"), tabNames())
        assertTrue(drawerNames().contains("Work"))

        // The list's add tab: the folder is in the drawer at once, before conversations are picked.
        row(tabs, 2).performClick()
        nameFolder(fragment.childFragmentManager, "Family", pick = false)
        settle { drawerNames().contains("Family") }
        assertTrue(drawerNames().containsAll(listOf("Work", "Family")))
    }

    @Test
    fun aCarConnectingRefreshesTheMainListsTopBars() {
        // Grants the Bluetooth permissions before the receiver runs, so permission checks on that
        // path pass. The stored car's address matches the device sent in the connect intent below.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CarBluetoothDao.insertCarBluetooth(app, "My car", "00:11:22:33:44:55")
        // No message is scheduled, so no alarm permission is asked for; the default SMS app offers Pro until the user closes its bar.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        val fragment = conversationList(mainPage())
        // Reads both bars on every call, so settle sees their current visibility rather than a
        // snapshot.
        val bars = { listOf(fragment.vTopSetExactAlarm!!.visibility, fragment.vTopProBar!!.visibility) }
        assertEquals(listOf(View.VISIBLE, View.GONE), bars())

        val car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
        // Calls the receiver directly with a connect intent for the stored car's device, so the
        // test does not depend on the broadcast being delivered.
        BluetoothMonitorBroadcastReceiver().onReceive(app, Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car))
        // The connection swaps the bars: the exact-alarm bar goes and the Pro bar shows.
        settle { bars() == listOf(View.GONE, View.VISIBLE) }
        assertEquals(listOf(View.GONE, View.VISIBLE), bars())
    }
}
