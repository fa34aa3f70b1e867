/*
 * Installs a ConversationListFragment in conversation_list_container and records it in the
 * navigation controller; every return to the main list goes through here.
 */
package xyz.fenvaria.messenger.activity.main

import android.os.Bundle
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment

/**
 * Puts the conversation list into the main page's conversation_list_container.
 */
class MainNavigationConversationListActionDelegate(private val activity: MessengerActivity) {

    /**
     * After a restore the fragment manager has re-added the list, which is then only picked up.
     */
    fun displayConversations(savedInstanceState: Bundle? = null, initial: Boolean = false): Boolean {
        val navController = activity.navController
        val fragmentManager = activity.supportFragmentManager
        val restored = fragmentManager.findFragmentById(R.id.conversation_list_container) as? ConversationListFragment
        // Only the initial call with a saved state reuses the restored fragment. Any later call,
        // or one with no restored fragment, builds a new list.
        if (initial && savedInstanceState != null && restored != null) {
            navController.conversationListFragment = restored
            return true
        }
        val fragment = ConversationListFragment()
        navController.conversationListFragment = fragment
        // Clearing otherFragment marks the list as the shown page again, which backPressed and
        // showFolder both check.
        navController.otherFragment = null
        fragmentManager.beginTransaction()
            .replace(R.id.conversation_list_container, fragment)
            .commit()
        activity.modifyToolbar()
        return true
    }
}
