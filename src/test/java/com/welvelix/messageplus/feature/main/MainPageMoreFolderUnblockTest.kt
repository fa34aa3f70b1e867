/*
 * Drives the main page and the pages it reaches against a data store that is cleared before and
 * after each test, with the intro marked as done. more() is the shared path for the select bar:
 * wait for a row's text, long-press that row, tap the bar's fifth child (More), then run an item
 * of the popup menu. One test checks the bar's labels and uses More to pin, archive and block,
 * checking the data store and the list. Another stores a folder and a conversation in it, then
 * opens it from the drawer. The last blocks a number, reaches the block page through settings,
 * adds a keyword, unblocks the number and checks that only the keyword remains. Loading is
 * asynchronous throughout, so each step waits with settle.
 */
package com.welvelix.messageplus.feature.main

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.StartCommand
import xyz.fenvaria.messenger.activity.BlockActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.emptyDataSource
import xyz.fenvaria.messenger.fragment.BlockContactFragment
import xyz.fenvaria.messenger.fragment.BlockKeywordFragment
import xyz.fenvaria.messenger.fragment.CustomBlockedFragment
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment
import xyz.fenvaria.messenger.settle
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.shared.data.ColorSet
import com.welvelix.common.ui.thinklist.ThinkList

/** On the main page under the manifest's Application: the select bar's More and labels, a drawer folder, unblocking with a keyword blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.firebase"], shadows = [StartCommand.FirebaseInitStep::class])
class MainPageMoreFolderUnblockTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun pastTheFirstRun() {
        // Cleared first so every test sees only the conversations it creates.
        emptyDataSource(app)
        // Past the first run, so the main page neither hands over to the intro nor finishes.
        Settings.setValue(app, "pref_first_start", false)
    }

    @After
    fun empty() = emptyDataSource(app)

    /**
     * Returns insertMessage's result, which the tests compare with conversation ids and pass to
     * getConversation and addConversationToFolder.
     */
    private fun receive(number: String, text: String, read: Boolean = true) = DataSource.insertMessage(Message().apply {
        data = text
        mimeType = MimeType.TEXT_PLAIN
        timestamp = System.currentTimeMillis()
        this.read = read
    }, number, app)

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Exact 1080 by 1920 specs bind holders for every row that fits; the list is returned so
        // calls can chain.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * A null intent gives the page Robolectric's default launch intent.
     */
    private fun mainPage(intent: Intent? = null) = Robolectric.buildActivity(AppMainActivity::class.java, intent).setup().get()

    private fun conversationList(activity: AppMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.conversation_list_container) as ConversationListFragment)

    /**
     * Lays the list out again for each row, since new data may have arrived since the last layout.
     */
    private fun snippets(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        laidOut(list).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.summary).text.toString()
    }

    /** Long-presses the row showing the text, then taps More and the item in its menu. */
    private fun more(fragment: ConversationListFragment, text: String, item: Int) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { snippets(list).contains(text) }
        // The row is found by its summary text, so the order of the list does not matter.
        laidOut(list).findViewHolderForAdapterPosition(snippets(list).indexOf(text))!!.itemView.performLongClick()
        val bar = laidOut(fragment.mFunRecyclerView!!)
        // Child 4 is More in the bar's order of Delete, Mute, Read, Private and More.
        bar.getChildAt(4).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        // An always-true condition, used only for whatever pending work settle runs before it
        // checks.
        settle { true }
    }

    @Test
    fun selectBarLabelsFollowTheSelectionAndMorePinsArchivesAndBlocks() {
        // Left unread, so the selection is unmuted and unread and the bar offers Mute and Read.
        val lunch = receive("+15550100", "Lunch?", read = false)
        val news = receive("+15550142", "Newsletter")
        val spam = receive("+15550199", "You won a prize")
        val fragment = conversationList(mainPage())
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.adapter!!.itemCount == 3 }

        laidOut(list).findViewHolderForAdapterPosition(snippets(list).indexOf("Lunch?"))!!.itemView.performLongClick()
        val bar = laidOut(fragment.mFunRecyclerView!!)
        // Delete, mute, read, private, more: an unmuted, unread selection can be muted and read.
        assertEquals(listOf("Delete", "Mute", "Read", "Private", "More"),
            (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
        // Ends the selection so that more() starts a fresh one.
        fragment.onBackPressed()

        more(fragment, "Lunch?", R.id.menu_pin_conversation)
        settle { DataSource.getConversation(app, lunch)!!.pinned }
        assertTrue(DataSource.getConversation(app, lunch)!!.pinned)

        more(fragment, "Newsletter", R.id.menu_archive_conversation)
        // The archived list holds exactly the Newsletter conversation, matched by the id receive
        // returned.
        assertEquals(listOf(news), DataSource.getArchivedConversationsAsList(app).map { it.id })

        more(fragment, "You won a prize", R.id.menu_conversation_blacklist)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Newsletter is archived and the prize number blocked, so only Lunch? stays in the main
        // list.
        settle { snippets(list) == listOf("Lunch?") }
        assertEquals(listOf(spam), DataSource.getBlockedConversationsAsList(app).map { it.id })
        // Blocking also puts the number on the blacklist.
        assertEquals(listOf("+15550199"), DataSource.getBlacklistsAsList(app).map { it.phoneNumber })
        assertEquals(listOf("Lunch?"), snippets(list))
        // The bar is hidden after the last action.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun aFolderInTheDrawerListsItsConversations() {
        receive("+15550100", "Lunch?")
        val report = receive("+15550142", "The report is due")
        // A new folder with a fresh id, the default colours and the priority the store hands out.
        val work = Folder().apply {
            id = DataSource.generateId()
            name = "Work"
            colors = ColorSet.DEFAULT(app)
            priority = DataSource.getFolderPriority(app)
        }
        DataSource.insertFolder(app, work)
        // Only the report conversation goes into the folder, so filtering must leave one row.
        DataSource.addConversationToFolder(app, report, work.id)
        // The drawer's folders are cached for the process, which outlives a test in this JVM.
        DrawerItemHelper.folders = null
        val activity = mainPage()
        val list = conversationList(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { list.adapter!!.itemCount == 2 }
        val drawer = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        // Looks up the drawer entry by its title; folder entries appear only after loading, hence
        // the wait that follows.
        val entry = { (0 until drawer.size()).map { drawer.getItem(it) }.firstOrNull { it.title.toString() == "Work" } }
        settle { entry() != null }

        drawer.performIdentifierAction(entry()!!.itemId, 0)
        // The folder's filter leaves only the report.
        settle { list.adapter!!.itemCount == 1 }

        // The list records the folder it is showing.
        assertEquals(work.id, conversationList(activity).recyclerManager.getCurrentFolderId())
        assertEquals(listOf("The report is due"), snippets(list))
    }

    @Test
    fun aNumberIsUnblockedWithAKeywordBlocked() {
        receive("+15550199", "You won a lottery")
        val fragment = conversationList(mainPage())
        more(fragment, "You won a lottery", R.id.menu_conversation_blacklist)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { DataSource.getBlockedConversationsAsList(app).isNotEmpty() }

        // The quick-compose toolbar's settings button opens the main page, which opens the settings.
        val main = mainPage(Intent(app, AppMainActivity::class.java).setAction("action_jump_toolbar_setting"))
        // Skips any other started pages until the settings page turns up; first() throws if it
        // never does.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == SettingsActivity::class.java.name }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<GlobalSettingFragment>().single()
        // The blacklist item on the second settings list starts BlockActivity.
        page.requireView().findViewById<ThinkList>(R.id.tl_second).adapter.getItemById(GlobalSettingFragment.ITEM_ID_BLACKLIST_SETTING).performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(BlockActivity::class.java.name, next.component!!.className)
        val block = Robolectric.buildActivity(BlockActivity::class.java, next).setup().get()

        // A keyword on the keywords tab.
        block.findViewById<View>(R.id.rl_keyword_container).performClick()
        settle { block.supportFragmentManager.fragments.any { it is BlockKeywordFragment && it.view != null } }
        val tabs = block.supportFragmentManager.fragments.filterIsInstance<CustomBlockedFragment>().single()
        val keywordPage = block.supportFragmentManager.fragments.filterIsInstance<BlockKeywordFragment>().single()
        keywordPage.requireView().findViewById<View>(R.id.ll_add_container).performClick()
        // Waits until the input dialog has its view, so its fields can be found.
        settle { block.supportFragmentManager.findFragmentByTag("InputNumberDialog")?.view != null }
        val input = block.supportFragmentManager.findFragmentByTag("InputNumberDialog") as InputNumberDialog
        input.requireView().findViewById<EditText>(R.id.et_input).setText("lottery")
        input.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // Two entries: the blocked number and the new keyword.
        settle { DataSource.getBlacklistsAsList(app).size == 2 }

        // The blocked numbers: the number is listed and unblocked.
        tabs.requireView().findViewById<View>(R.id.ll_block_contact_container).performClick()
        settle { block.supportFragmentManager.fragments.any { it is BlockContactFragment && it.view != null } }
        val contacts = block.supportFragmentManager.fragments.filterIsInstance<BlockContactFragment>().single()
        val numbers = contacts.requireView().findViewById<RecyclerView>(R.id.rv_block_contact_container)
        settle { numbers.adapter?.itemCount == 1 }
        laidOut(numbers).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the number's row asks for confirmation, and the positive button unblocks it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { DataSource.getBlockedConversationsAsList(app).isEmpty() }

        // The keyword is all that remains on the blacklist, so unblocking removed only the
        // number's entry.
        assertEquals(listOf("lottery"), DataSource.getBlacklistsAsList(app).map { it.phrase })
        assertEquals(emptyList<Long>(), DataSource.getBlockedConversationsAsList(app).map { it.id })
    }
}
