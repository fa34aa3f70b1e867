/*
 * After boot or after this app's package is replaced, reschedules work through UpdateUtils and,
 * when the quickCompose setting is on, starts the quick toolbar service if needed.
 */
package xyz.fenvaria.messenger.shared.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager
import xyz.fenvaria.messenger.shared.util.UpdateUtils

/**
 * Instantiates the service after the boot up has completed.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action == Intent.ACTION_BOOT_COMPLETED
                    || intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {

                UpdateUtils.rescheduleWork(context)

                if (Settings.quickCompose) {
                    QuickToolbarManager.getInstance(context).startToolbarServiceWithPriorityIfNeeded()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
