/*
 * Keeps the list of active SIM subscriptions and checks a conversation's chosen SIM against it.
 * init fills the list, and getSubscriptionId calls init again while the list is empty.
 */
package xyz.fenvaria.messenger.shared.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The device's active SIM subscriptions, read once at start. */
object DualSimUtils {
    var availableSims: List<SubscriptionInfo> = emptyList()
        private set

    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        val manager = context.getSystemService(SubscriptionManager::class.java) ?: return
        // Without READ_PHONE_STATE this call throws SecurityException, which leaves the list empty
        // instead of failing.
        availableSims = try {
            manager.activeSubscriptionInfoList ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    /** The SIM the conversation is set to send from; null (the default SIM) when it has none. */
    fun getSubscriptionId(context: Context, conversation: Conversation?): Int? {
        val subscriptionId = conversation?.simSubscriptionId
        // -1 marks a conversation with no SIM chosen.
        if (subscriptionId == null || subscriptionId == -1) {
            return null
        }
        if (availableSims.isEmpty()) {
            // An empty list may mean init has not run yet, so it is read again here.
            init(context)
        }
        // A SIM that is no longer active falls back to the default SIM.
        return if (availableSims.any { it.subscriptionId == subscriptionId }) subscriptionId else null
    }

    /**
     * Null when no active SIM has this id.
     */
    fun getPhoneNumberFromSimSubscription(subscriptionId: Int): String? =
        availableSims.firstOrNull { it.subscriptionId == subscriptionId }?.number
}
