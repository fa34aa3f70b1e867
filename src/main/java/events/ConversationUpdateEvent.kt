/*
 * Receivers must handle a null conversation, which is the default when the poster sets none.
 */
package events

import xyz.fenvaria.messenger.shared.data.model.Conversation

/** A conversation's settings changed (blocked, encryption); [conversation] is the changed one when known. */
class ConversationUpdateEvent {
    var conversation: Conversation? = null
}
