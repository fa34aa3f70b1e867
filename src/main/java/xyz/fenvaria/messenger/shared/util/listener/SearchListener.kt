package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation

interface SearchListener {
    fun onSearchSelected(conversation: Conversation)
    fun onSearchContact(contact: Contact)
}
