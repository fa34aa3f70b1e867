/*
 * Receives the conversation of a clicked contact, with one callback only.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

interface ContactSingleClickedListener {
    fun onClicked(conversation: Conversation)
}
