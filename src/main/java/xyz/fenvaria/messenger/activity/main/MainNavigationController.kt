/*
 * Owns the main page's navigation state, which the intent handler, action delegates and other
 * controllers share through its public fields: the list fragment, the page shown in its place, the
 * checked drawer item, and the inSettings and inPrivate flags. Drawer taps, toolbar items and back
 * presses all end in onNavigationItemSelected or in a transaction on conversation_list_container.
 * A non-null otherFragment is what marks that another page is showing. The message list sits in
 * its own container and is closed by popping the back stack.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Intent
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.welvelix.ui.activity.MarkUnreadMessageActivity
import com.welvelix.ui.activity.ProPromotionActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.fragment.ArchivedConversationListFragment
import xyz.fenvaria.messenger.fragment.StarListFragment
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import events.ConversationTitleEvent
import org.greenrobot.eventbus.EventBus

/**
 * Drawer and main-page navigation: the conversation list lives in conversation_list_container,
 * any other page (archive, private, settings...) replaces it there as otherFragment.
 */
class MainNavigationController(private val activity: MessengerActivity, val callbacks: MessageSharedConfigCallback) {

    val conversationActionDelegate = MainNavigationConversationListActionDelegate(activity)
    val messageActionDelegate = MainNavigationMessageListActionDelegate(activity)

    var conversationListFragment: ConversationListFragment? = null
    var otherFragment: Fragment? = null
    var selectedNavigationItem: MenuItem? = null

    var inSettings = false
    var inPrivate = false

    /**
     * Looked up once on first use. It is null when the layout has no drawer, and drawer actions
     * then return false.
     */
    private val drawerLayout: DrawerLayout? by lazy { activity.findViewById<DrawerLayout>(R.id.drawer_layout) }

    fun initDrawer() {
        activity.navView.setNavigationItemSelectedListener { item ->
            drawerItemClicked(item.itemId)
        }
    }

    fun initToolbarTitleClick() {
        activity.toolbar.setOnClickListener {
            // A tap on the toolbar scrolls the main list to its top, or does nothing when there is
            // no list.
            conversationListFragment?.recyclerManager?.scrollToTop()
        }
    }

    fun isOtherFragmentConvoAndShowing(): Boolean {
        // A page shown as otherFragment may itself be a ConversationListFragment; isAdded leaves
        // out one that is not attached.
        return otherFragment is ConversationListFragment && otherFragment!!.isAdded
    }

    fun getShownConversationList(): ConversationListFragment? {
        // Returns the list the user actually sees, so actions such as ending a selection reach
        // that list and not the hidden main one.
        return if (isOtherFragmentConvoAndShowing()) otherFragment as ConversationListFragment else conversationListFragment
    }

    fun findMessageListFragment(): MessageListFragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.message_list_container) as? MessageListFragment
    }

    fun closeDrawer(): Boolean {
        // True only when this call closed an open drawer.
        val drawer = drawerLayout ?: return false
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    fun closeMultipleModel() {
        // The shown list ends its selection first, then the activity's flag is cleared and the
        // toolbar is redrawn out of selection mode.
        getShownConversationList()?.onBackPressed()
        activity.selectedModel = false
        activity.modifyToolbar()
    }

    fun drawerItemClicked(id: Int): Boolean {
        // The drawer is closed before navigating, whether or not the id turns out to be handled.
        closeDrawer()
        return onNavigationItemSelected(id)
    }

    fun onNavigationItemSelected(id: Int): Boolean {
        val item = activity.navView.menu.findItem(id)
        // When the id has no menu item, the selection stays unchanged but the id is still
        // dispatched below.
        if (item != null) {
            item.isChecked = true
            selectedNavigationItem = item
        }
        // Any navigation leaves settings, and inPrivate is true only for the private entry.
        inSettings = false
        inPrivate = id == R.id.drawer_private
        // Ids that match no case are looked up as folders. An id that is not a folder makes the
        // whole function return false, through the return inside the elvis.
        return when (id) {
            R.id.drawer_conversation -> conversationActionDelegate.displayConversations()
            R.id.drawer_archived -> displayFragment(ArchivedConversationListFragment())
            R.id.drawer_starred -> displayFragment(StarListFragment.newInstance(), "StarListFragment")
            R.id.drawer_account -> displayFragment(MyAccountFragment())
            R.id.drawer_edit_folders -> showFolderManager()
            R.id.drawer_private -> openPrivate()
            // The unread page is a separate activity, so otherFragment and the shown page stay as
            // they were.
            R.id.drawer_unread -> {
                activity.startActivity(Intent(activity, MarkUnreadMessageActivity::class.java))
                true
            }
            else -> showFolder(activity.drawerItemHelper.folderOf(id) ?: return false)
        }
    }

    /**
     * A folder's drawer entry lists that folder's conversations, as its tab does.
     */
    private fun showFolder(folder: Folder): Boolean {
        // The list is brought back first when another page has replaced it, so the folder shows on
        // the main list.
        if (otherFragment != null) conversationActionDelegate.displayConversations()
        val fragment = conversationListFragment ?: return false
        // Runs the replace that was just committed right away, so the new list fragment is
        // attached before showFolder is called on it.
        activity.supportFragmentManager.executePendingTransactions()
        fragment.recyclerManager.showFolder(folder.id)
        return true
    }

    private fun displayFragment(fragment: Fragment, tag: String? = null): Boolean {
        // Recorded before the commit, which runs later. For a while otherFragment therefore names
        // a page that is not attached yet, which is why isOtherFragmentConvoAndShowing also checks
        // isAdded.
        otherFragment = fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.conversation_list_container, fragment, tag)
            .commit()
        activity.modifyToolbar()
        return true
    }

    private fun showFolderManager(): Boolean {
        FolderManagerFragment(DataSource.getFoldersAsList(activity)) {
            // The callback runs after the folders change: the list reloads from the data source,
            // and the posted event lets subscribers refresh their titles.
            conversationListFragment?.recyclerManager?.loadConversations()
            // The drawer lists the folders too: the main page rebuilds it, as for a folder added from the list.
            DrawerItemHelper.folders = null
            EventBus.getDefault().post(ConversationTitleEvent())
        }.show(activity.supportFragmentManager, "FolderManagerFragment")
        return true
    }

    /**
     * The private box opens behind the passcode when one is set (result 185, MainResultHandler).
     */
    private fun openPrivate(): Boolean {
        // A null or blank passcode counts as no passcode.
        if (Settings.privateConversationsPasscode.isNullOrBlank()) {
            PrivateActivity.startActivity(activity, false)
        } else {
            PasscodeLockActivity.show(activity, 185)
        }
        return true
    }

    fun optionsItemSelected(id: Int): Boolean {
        // The home button first leaves selection mode; it opens the drawer only when no selection
        // is active.
        if (id == android.R.id.home) {
            if (activity.selectedModel) {
                closeMultipleModel()
                return true
            }
            val drawer = drawerLayout ?: return false
            drawer.openDrawer(GravityCompat.START)
            return true
        }
        // Handled ids fall through to return true; any other id returns false, reporting it as not
        // handled.
        when (id) {
            R.id.drawer_edit_folders -> return showFolderManager()
            R.id.menu_theme_settings -> SettingsActivity.startThemeSettings(activity)
            R.id.menu_main_pro -> ProPromotionActivity.launch(activity, "main_toolbar")
            else -> return false
        }
        return true
    }

    /**
     * Back goes from another page to the conversation list; false when the list is already shown.
     */
    fun backPressed(): Boolean {
        // An open message list is closed first, before any page change, by popping the back stack.
        if (findMessageListFragment() != null) {
            activity.supportFragmentManager.popBackStack()
            return true
        }
        if (otherFragment != null) {
            // Going through onNavigationItemSelected also re-checks the conversation drawer item
            // and clears inPrivate and inSettings.
            onNavigationItemSelected(R.id.drawer_conversation)
            return true
        }
        return false
    }
}
