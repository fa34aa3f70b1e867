/*
 * Passes the new reminder list to updateReminderList, and afterwards schedules the next
 * ReminderJobReceiver run using the binding's root context.
 */
package com.welvelix.callerinfo.ui.fragment

import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver

internal class ReminderListReloader(
        private val fragment: ReminderCallInfoFragment
) : Function1<List<Reminder>, Unit> {
    override fun invoke(it: List<Reminder>) = fragment.run {
        updateReminderList(it)
        ReminderJobReceiver.scheduleNextRun(binding!!.root.context)
    }
}
