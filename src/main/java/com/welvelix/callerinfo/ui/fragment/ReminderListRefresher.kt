/*
 * Receives a new reminder list, shows it through the fragment's updateReminderList, then schedules
 * the next ReminderJobReceiver run with the view's context.
 */
package com.welvelix.callerinfo.ui.fragment

import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver

internal class ReminderListRefresher(
        private val fragment: ReminderCallInfoFragment
) : Function1<List<Reminder>, Unit> {
    override fun invoke(it: List<Reminder>) = fragment.run {
        updateReminderList(it)
        ReminderJobReceiver.scheduleNextRun(binding!!.root.context)
    }
}
