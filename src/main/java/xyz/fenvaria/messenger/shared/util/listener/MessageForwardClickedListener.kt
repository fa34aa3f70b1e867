/*
 * Callbacks for choosing a conversation to forward to, or for closing.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

interface MessageForwardClickedListener {
    fun forwardClicked(conversation: Conversation)
    fun onClose()
}
