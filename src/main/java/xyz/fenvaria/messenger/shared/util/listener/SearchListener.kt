/*
 * Callbacks for a chosen search result: overloads keep conversations apart from messages, and
 * contacts have their own method.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message

interface SearchListener {
    fun onSearchSelected(conversation: Conversation)
    fun onSearchSelected(message: Message)
    fun onSearchContact(contact: Contact)
}
