package xyz.fenvaria.messenger.shared.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager

/** The device's active SIM subscriptions, read once at start. */
object DualSimUtils {
    var availableSims: List<SubscriptionInfo> = emptyList()
        private set

    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        val manager = context.getSystemService(SubscriptionManager::class.java) ?: return
        availableSims = try {
            manager.activeSubscriptionInfoList ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
    }
}
