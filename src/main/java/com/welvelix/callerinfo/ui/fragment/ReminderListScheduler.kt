/*
 * Displays an incoming reminder list through updateReminderList, then asks ReminderJobReceiver to
 * schedule its next run with the view's context.
 */
package com.welvelix.callerinfo.ui.fragment

import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver

internal class ReminderListScheduler(
        private val fragment: ReminderCallInfoFragment
) : Function1<List<Reminder>, Unit> {
    override fun invoke(it: List<Reminder>) = fragment.run {
        updateReminderList(it)
        ReminderJobReceiver.scheduleNextRun(binding!!.root.context)
    }
}
