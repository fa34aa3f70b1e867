/*
 * Forwards the selection screen's done event to the blacklist fragment given at construction.
 */
package xyz.fenvaria.messenger.fragment

/**
 * Called when conversations picked in the selection screen have been blacklisted; the blocked
 * list and the current type tab are loaded again, as after adding from contacts.
 */
class BlacklistReloadListener(
    private val fragment: BlacklistConversationFragment
) : SelectConversationFragment.SelectConversationDoneListener {
    override fun onSelectConversationDone() {
        // The list is reloaded first, then the tab data, both on that same fragment.
        fragment.recyclerManager.loadConversations()
        fragment.updateTabData()
    }
}
