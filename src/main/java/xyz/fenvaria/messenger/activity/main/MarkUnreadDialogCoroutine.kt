/*
 * Decides whether to show the mark-unread dialog before moving on to nextAction. nextAction runs
 * here only when the dialog is not shown, so when it appears, continuing is left to other code.
 */
package xyz.fenvaria.messenger.activity.main

import android.content.Context
import app.dialog3.MarkUnreadDialogFragment
import io.fotoapparat.routine.photo.b_2

internal class MarkUnreadDialogCoroutine(
    private val count: Int,
    private val controller: MainRequestController,
    private val nextAction: () -> Unit
) {

    fun run() {
        // Counts of 0 or 1 skip the dialog entirely.
        if (count < 2) {
            nextAction()
            return
        }

        val activity = controller.activity
        var shown = false
        // The activity must still be alive, and no dialog with this tag may already be attached.
        if (!activity.isFinishing && !activity.isDestroyed &&
            activity.supportFragmentManager.findFragmentByTag("MarkUnreadDialogFragment") == null
        ) {
            // Never shown on the first launch
            val launchTimes = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                ?.getInt("launch_times", 0) ?: 0
            // A missing launch_times value reads as 0 and passes this check.
            if (launchTimes != 1) {
                val shownTime = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    ?.getLong("shown_mark_unread_message_time", 0L) ?: 0L
                // A time that was never stored is passed as 0L.
                if (!b_2.s0(shownTime)) {
                    MarkUnreadDialogFragment().show(activity.supportFragmentManager, "MarkUnreadDialogFragment")
                    shown = true
                }
            }
        }
        if (!shown) {
            nextAction()
        }
    }
}
