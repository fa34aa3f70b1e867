package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.content.Intent

/** The unread count on the launcher icon, for launchers that take the badge broadcast. */
class UnreadBadger(private val context: Context) {

    fun clearCount() {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", 0)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className)
        context.sendBroadcast(intent)
    }
}
