/*
 * Defers showing the reminder time picker: the dialog and the activity are fixed at construction,
 * and the activity's supportFragmentManager is read only when run is called.
 */
package xyz.fenvaria.messenger.feature.reminder

import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment

/**
 * 显示时间选择对话框
 */
class ShowSelectTimeDialogRunnable(
    /**
     * 时间选择对话框
     */
    private val selectTimeDialogFragment: ReminderSelectTimeDialogFragment,
    /**
     * 依赖于该页面，必须传入
     */
    private val activity: SetReminderActivity
) : Runnable {

    /**
     * Uses the tag "ReminderSelectTimeDialogFragment" when shown, so the dialog can be found by
     * that tag in the fragment manager.
     */
    override fun run() {
        // Each run shows the same dialog instance again.
        selectTimeDialogFragment.show(
            activity.supportFragmentManager, "ReminderSelectTimeDialogFragment"
        )
    }

}
