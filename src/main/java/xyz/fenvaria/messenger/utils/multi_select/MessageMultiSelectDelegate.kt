/*
 * Holds only a lookup that returns a message's data, or null when the message itself is null.
 */
package xyz.fenvaria.messenger.utils.multi_select

import xyz.fenvaria.messenger.shared.data.model.Message

/**
 * Multi-select of the messages of a conversation.
 */
class MessageMultiSelectDelegate {

    companion object {
        /** What a selected message holds, to copy or read aloud: its stored data. */
        fun getMessageContent(message: Message?): String? = message?.data
    }
}
