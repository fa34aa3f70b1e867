/*
 * Removes the row at the given index from the activity's reminder adapter. When no rows remain, it
 * shows the empty-state view and hides the add button.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.view.View

class ReminderRemovalRunnable(
    private val activity: ReminderListActivity,
    private val index: Int
) : Runnable {
    override fun run() {
        activity.mReminderListItemAdapter?.removeAt(index)

        if (activity.mReminderListItemAdapter?.items.isNullOrEmpty()) {
            activity.mBinding.llReminderListEmptyContainer.visibility = View.VISIBLE
            activity.mBinding.llSetReminderBtnContainer.visibility = View.GONE
        }
    }

}
