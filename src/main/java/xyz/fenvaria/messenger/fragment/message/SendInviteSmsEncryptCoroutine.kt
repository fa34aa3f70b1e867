/*
 * Sends a fixed invite text by SMS to the conversation's numbers through the SIM picked for that
 * conversation, then logs the click and reloads the message list.
 */
package xyz.fenvaria.messenger.fragment.message

import android.content.Context
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.SendUtils

class SendInviteSmsEncryptCoroutine(
    private val context: Context,
    private val conversation: Conversation,
    private val fragment: MessageListFragment
) {
    fun run() {
        val subscriptionId = DualSimUtils.getSubscriptionId(context, conversation)
        SendUtils(subscriptionId)
            .send(context, fragment.getString(R.string.msg_invite_sms_encrypt), conversation.phoneNumbers ?: "")
        Analytics.getInstance().sendEvent("CLK_InviteSmsEncrypt", null)
        fragment.loadMessages()
    }
}
