/*
 * Shows the time-selection dialog on the owner's childFragmentManager, but only when it is not
 * already added, so running this twice shows one dialog.
 */
package com.welvelix.callerinfo.ui.fragment

import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment

internal class ReminderDialogRunnable(
        private val fragment: ReminderSelectTimeDialogFragment,
        private val owner: ReminderCallInfoFragment
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) {
            fragment.show(owner.childFragmentManager, "ReminderSelectTimeDialogFragment")
        }
    }}
