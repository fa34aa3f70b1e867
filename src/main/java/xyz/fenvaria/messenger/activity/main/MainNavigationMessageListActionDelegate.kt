/*
 * Archives the conversation of the open message list, then closes that list and reloads the main
 * list from the data source.
 */
package xyz.fenvaria.messenger.activity.main

import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Actions on the conversation whose message list is open on the main page.
 */
class MainNavigationMessageListActionDelegate(private val activity: MessengerActivity) {

    fun executeArchiveConversation() {
        // Nothing happens when no message list is open.
        val messageListFragment = activity.navController.findMessageListFragment() ?: return
        DataSource.archiveConversation(activity, messageListFragment.getConversationId())
        activity.supportFragmentManager.popBackStack()
        activity.navController.conversationListFragment?.recyclerManager?.loadConversations()
    }
}
