/*
 * Sends an invite text to a conversation from the SIM that DualSimUtils picks for it, then logs
 * the click event once the send call returns.
 */
package xyz.fenvaria.messenger.activity

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.SendUtils

class InviteSmsEncryptCoroutine(
    private val activity: ContactDetailActivity,
    private val conversation: Conversation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val subscriptionId = DualSimUtils.getSubscriptionId(activity, conversation)
        // A null phoneNumbers is passed as an empty string.
        SendUtils(subscriptionId).send(activity, activity.getString(R.string.msg_invite_sms_encrypt), conversation.phoneNumbers?: "")

        Analytics.getInstance().sendEvent("CLK_InviteSmsEncrypt", null)
    }
}
