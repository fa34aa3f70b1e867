/*
 * Receives a clicked contact's conversation, or a bare number clicked instead.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Conversation

interface ContactClickedListener {
    fun onClicked(conversation: Conversation)
    fun numberClicked(number: String)
}
