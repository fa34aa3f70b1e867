package xyz.fenvaria.messenger.shared.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import xyz.fenvaria.messenger.shared.data.model.Conversation

/** The device's active SIMs, and which of them a conversation sends from. */
object DualSimUtils {

    var availableSims: List<SubscriptionInfo> = emptyList()
        private set

    fun init(context: Context) {
        availableSims = if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            context.getSystemService(SubscriptionManager::class.java)?.activeSubscriptionInfoList ?: emptyList()
        } else {
            emptyList()
        }
    }

    /** The SIM the conversation is set to send from; null (the default SIM) when it has none. */
    fun getSubscriptionId(context: Context, conversation: Conversation?): Int? {
        val subscriptionId = conversation?.simSubscriptionId
        if (subscriptionId == null || subscriptionId == -1) {
            return null
        }
        if (availableSims.isEmpty()) {
            init(context)
        }
        return if (availableSims.any { it.subscriptionId == subscriptionId }) subscriptionId else null
    }

    fun getPhoneNumberFromSimSubscription(subscriptionId: Int): String? =
        availableSims.firstOrNull { it.subscriptionId == subscriptionId }?.number
}
