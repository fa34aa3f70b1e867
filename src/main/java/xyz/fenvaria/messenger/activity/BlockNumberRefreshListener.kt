/*
 * Keeps the BlockActivity it was built with and, when the conversation picker reports it is done,
 * calls that activity's updateBlockNumber.
 */
package xyz.fenvaria.messenger.activity

import xyz.fenvaria.messenger.fragment.SelectConversationFragment

/**
 * Called when conversations picked in the selection screen have been blacklisted; the counts on
 * the blacklist page are read again.
 */
class BlockNumberRefreshListener(
    private val activity: BlockActivity
) : SelectConversationFragment.SelectConversationDoneListener {
    override fun onSelectConversationDone() {
        activity.updateBlockNumber()
    }
}
