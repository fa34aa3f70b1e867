package xyz.fenvaria.messenger.fragment.conversation

/**
 * Names for the conversation list's recycler (its manager is [ConversationListFragment.RecyclerManager]).
 */
object ConversationRecyclerViewManager {
    /**
     * The kind of tab the list shows when a multi-select action is taken: all conversations or a
     * folder.
     */
    enum class TabCategory { ALL, FOLDER }
}
