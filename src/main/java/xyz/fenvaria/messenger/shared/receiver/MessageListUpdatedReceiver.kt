/*
 * Carries a conversation id from sendBroadcast to every registered instance of this receiver,
 * which hands it straight to its onUpdated callback. The action and the extra key are shared
 * through the companion.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells the screens showing a conversation's messages that they changed (messages deleted), so
 * they load them again; the listener hears the conversation's id.
 */
class MessageListUpdatedReceiver(private val onUpdated: (Long) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the extra reaches the listener as -1.
        onUpdated(intent.getLongExtra(EXTRA_CONVERSATION_ID, -1L))
    }

    companion object {
        const val ACTION_UPDATED = "xyz.fenvaria.messenger.MESSAGE_LIST_UPDATED"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

        fun sendBroadcast(context: Context, conversationId: Long) {
            val intent = Intent(ACTION_UPDATED)
            // Limited to this app's package, so only its own receivers get it.
            intent.setPackage(context.packageName)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            context.sendBroadcast(intent)
        }
    }
}
