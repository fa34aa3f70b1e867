/*
 * Reacts to the schedule dialog. A future time is stored on the fragment's pending scheduled
 * message. Cancel either stores the given time or, when isNeedShow is false, resets all
 * scheduling.
 */
package xyz.fenvaria.messenger.fragment.message

import android.view.View
import android.widget.Toast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.ScheduledDialog

class DateSelectDialogListener(private val isNeedShow: Boolean, private val fragment: MessageListFragment, private val scheduledDialog: ScheduledDialog) :
    ScheduledDialog.OnScheduleSendTimeListener {

    override fun onScheduleSendTime(time: Long) {
        // A time already past, such as one a minute ago, only shows a toast, and the dialog is
        // still dismissed below.
        if (System.currentTimeMillis() > time) {
            Toast.makeText(fragment.activity, R.string.scheduled_message_in_future, Toast.LENGTH_SHORT).show()
        } else {
            fragment.scheduledMessage?.timestamp = time
            fragment.updateContainerTime()
        }
        scheduledDialog.dismissAllowingStateLoss()
    }

    override fun onScheduleCancel(time: Long) {
        if (isNeedShow) {
            fragment.scheduledMessage?.timestamp = time
            fragment.updateContainerTime()
        } else {
            if (fragment.scheduledMessages != null) fragment.scheduledMessages?.clear()
            fragment.scheduledMessage = null
            fragment.scheduleContainer?.visibility = View.GONE
            fragment.scheduleTag?.visibility = View.GONE
            fragment.setEditSchedule(false)
            fragment.sendManager.messageEntry.setText("")
            fragment.loadScheduleMessages()

            fragment.attachInitializer.attach.visibility = View.VISIBLE
            fragment.sendManager.send.visibility = View.VISIBLE
            fragment.sendManager.scheduleSend.visibility = View.GONE
        }
    }

}
