/*
 * Every public update method funnels into one private helper, passing only a fixed preference key
 * and the new value, so the methods differ in nothing else. The helper returns at once for a null
 * account id and otherwise only logs a warning naming the key and value. Nothing is sent or
 * stored, and callers get no result back.
 */
package xyz.fenvaria.messenger.api.implementation

import android.util.Log

/**
 * Sends a changed setting to the signed-in account so its other devices follow. This build has no
 * account server; with no account (Account.accountId null) a change stays on this device, which is
 * always the case here.
 */
object ApiUtils {

    private const val TAG = "ApiUtils"

    /**
     * pref is the key a change is named by; value may be a String, a Boolean or null, and it
     * reaches only the log text, through string templating.
     */
    private fun updateSetting(accountId: String?, pref: String, value: Any?) {
        // Returns silently, with no log line, so changes made without an account leave no trace.
        if (accountId == null) {
            return
        }
        // With an account id the call still ends here, e.g. updateSignature("a1", "Hi") logs "no
        // account server to send signature=Hi to".
        Log.w(TAG, "no account server to send $pref=$value to")
    }

    fun updateSignature(accountId: String?, signature: String?) = updateSetting(accountId, "signature", signature)

    /**
     * Booleans appear in the log as true or false.
     */
    fun updateDeliveryReports(accountId: String?, deliveryReports: Boolean) =
        updateSetting(accountId, "delivery_reports", deliveryReports)

    fun updateStripUnicode(accountId: String?, strip: Boolean) = updateSetting(accountId, "strip_unicode", strip)

    fun updateInternalBrowser(accountId: String?, internal: Boolean) =
        updateSetting(accountId, "internal_browser", internal)

    /**
     * The key differs from the method name: the APN override goes out as mms_override, and the two
     * calls below likewise use history_in_notifications and notification_actions_selection.
     */
    fun updateOverrideSystemApn(accountId: String?, override: Boolean) =
        updateSetting(accountId, "mms_override", override)

    fun updateVibrate(accountId: String?, vibrate: String?) = updateSetting(accountId, "vibrate", vibrate)

    fun updateMmsSize(accountId: String?, size: String?) = updateSetting(accountId, "mms_size", size)

    fun updateNotificationActionsSelectable(accountId: String?, actions: String?) =
        updateSetting(accountId, "notification_actions_selection", actions)

    fun updateHideMessageContent(accountId: String?, hide: Boolean) =
        updateSetting(accountId, "hide_message_content", hide)

    fun updateShowHistoryInNotification(accountId: String?, show: Boolean) =
        updateSetting(accountId, "history_in_notifications", show)

    fun updateLeftToRightSwipeAction(accountId: String?, action: String?) =
        updateSetting(accountId, "left_to_right_swipe", action)

    fun updateRightToLeftSwipeAction(accountId: String?, action: String?) =
        updateSetting(accountId, "right_to_left_swipe", action)

    fun updateCleanupOldMessages(accountId: String?, cleanup: String?) =
        updateSetting(accountId, "cleanup_old_messages", cleanup)

    fun updateSoundEffects(accountId: String?, effects: Boolean) = updateSetting(accountId, "sound_effects", effects)
}
