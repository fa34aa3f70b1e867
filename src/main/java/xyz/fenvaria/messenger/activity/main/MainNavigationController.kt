package xyz.fenvaria.messenger.activity.main

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.shared.framework.MessageSharedConfigCallback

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

    private val drawerLayout: DrawerLayout? by lazy { activity.findViewById<DrawerLayout>(R.id.drawer_layout) }

    fun initDrawer() {
        activity.navView.setNavigationItemSelectedListener { item ->
            drawerItemClicked(item.itemId)
        }
    }

    fun initToolbarTitleClick() {
        activity.toolbar.setOnClickListener {
            conversationListFragment?.recyclerManager?.scrollToTop()
        }
    }

    fun isOtherFragmentConvoAndShowing(): Boolean {
        return otherFragment is ConversationListFragment && otherFragment!!.isAdded
    }

    fun getShownConversationList(): ConversationListFragment? {
        return if (isOtherFragmentConvoAndShowing()) otherFragment as ConversationListFragment else conversationListFragment
    }

    fun findMessageListFragment(): MessageListFragment? {
        return activity.supportFragmentManager.findFragmentById(R.id.message_list_container) as? MessageListFragment
    }

    fun closeDrawer(): Boolean {
        val drawer = drawerLayout ?: return false
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    fun closeMultipleModel() {
        activity.selectedModel = false
        activity.modifyToolbar()
    }

    fun drawerItemClicked(id: Int): Boolean {
        closeDrawer()
        return onNavigationItemSelected(id)
    }

    fun onNavigationItemSelected(id: Int): Boolean {
        val item = activity.navView.menu.findItem(id)
        if (item != null) {
            item.isChecked = true
            selectedNavigationItem = item
        }
        inSettings = false
        inPrivate = id == R.id.drawer_private
        if (id == R.id.drawer_conversation) {
            return conversationActionDelegate.displayConversations()
        }
        return false
    }

    fun optionsItemSelected(id: Int): Boolean {
        if (id == android.R.id.home) {
            if (activity.selectedModel) {
                closeMultipleModel()
                return true
            }
            val drawer = drawerLayout ?: return false
            drawer.openDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    /**
     * Back goes from another page to the conversation list; false when the list is already shown.
     */
    fun backPressed(): Boolean {
        if (findMessageListFragment() != null) {
            activity.supportFragmentManager.popBackStack()
            return true
        }
        if (otherFragment != null) {
            onNavigationItemSelected(R.id.drawer_conversation)
            return true
        }
        return false
    }
}
