package xyz.fenvaria.messenger.shared.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.concurrent.ThLogger
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver

/** Notices an app upgrade: the installed version code differs from the one stored last start. */
class UpdateUtils(private val context: Context) {

    fun checkForUpdate(): Boolean {
        val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val current = PackageInfoCompat.getLongVersionCode(info)
        val last = prefs.getLong(KEY_LAST_VERSION, -1L)
        if (last == current) {
            return false
        }
        prefs.edit().putLong(KEY_LAST_VERSION, current).apply()
        logger.logDebug("App version changed from $last to $current")
        return last != -1L
    }

    companion object {
        private const val KEY_LAST_VERSION = "last_checked_version_code"
        val logger = ThLogger("UpdateUtils")

        /** Sets the alarms again (they don't outlive a reboot or an update): the next reminder. */
        @JvmStatic
        fun rescheduleWork(context: Context) {
            ReminderJobReceiver.scheduleNextRun(context)
        }
    }
}
