/*
 * Passes a new reminder list to the fragment's updateReminderList, without scheduling the next
 * reminder job run.
 */
package com.welvelix.callerinfo.ui.fragment

import xyz.fenvaria.messenger.shared.data.model.Reminder

internal class ReminderListUpdater(
        private val fragment: ReminderCallInfoFragment
) : Function1<List<Reminder>, Unit>{
    override operator fun invoke(it: List<Reminder>) {
        fragment.updateReminderList(it)
    }
}
