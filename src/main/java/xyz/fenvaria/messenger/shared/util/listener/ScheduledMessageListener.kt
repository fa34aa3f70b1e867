/*
 * Callbacks from a scheduled-message view: cancel it, or delete or update the given message.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage

interface ScheduledMessageListener {
    fun onCancel()
    fun deleteScheduledMessage(message: ScheduledMessage)
    fun updateScheduledMessage(message: ScheduledMessage)
}
