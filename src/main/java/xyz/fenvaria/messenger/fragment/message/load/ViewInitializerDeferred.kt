/*
 * Finishes the send bar and the draft once a conversation id is known; before the view exists or
 * while the id is -1 it does nothing.
 */
package xyz.fenvaria.messenger.fragment.message.load

import xyz.fenvaria.messenger.fragment.message.MessageListFragment

/**
 * The parts of the conversation screen set up once its conversation is known (on the compose
 * screen, after the recipients are chosen): the send bar and the conversation's draft.
 */
class ViewInitializerDeferred(private val fragment: MessageListFragment) {

    fun init() {
        if (fragment.rootView == null || fragment.argManager.conversationId == -1L) {
            return
        }
        fragment.sendManager.initSendbar()
        fragment.draftManager.applyDrafts()
    }
}
