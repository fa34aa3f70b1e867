/*
 * Handles taps in the reminder screen's top-bar menu, mapping item ids 1, 2 and 3 to sort,
 * show-completed and delete-all, and closes the popup it was given after each one. Sorting opens a
 * single-choice dialog whose current pick lives in a Ref.IntRef: the item lambda writes it and
 * saveSortPatternAndReload reads it on confirm. Show-completed writes the checkbox state to
 * Settings, and delete-all shows DeleteReminderConfirmDialogFragment. Reloads go through the
 * activity's view model.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.DialogInterface
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.ReminderOrderPattern
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment

class ReminderMenuClickListener(
    private val activity: ReminderListActivity,
    private val window: PopupWindow
) : MessageMenuAdapter.OnMessageMenuClickListener {

    companion object {

        /**
         * 勾选对话框选项点击的回调
         */
        private fun setCheckedItem(checkedItem: Ref.IntRef, di: DialogInterface, selectItem: Int) {
            // Only records the pick; nothing is saved until confirm, and cancel has no listener,
            // so cancelling keeps the old order.
            checkedItem.element = selectItem
        }

        private fun saveSortPatternAndReload(activity: ReminderListActivity,
                                             checkedItem: Ref.IntRef, dialogInterface: DialogInterface,
                                             i: Int) {
            // Index 0 maps to ORDER_BY_CREATE_TIME and any other index to ORDER_BY_REMINDER_TIME.
            // For example, picking the second option (1) stores "ORDER_BY_REMINDER_TIME" under the
            // pref key. forceUpdate runs before the reload.
            val key = activity.getString(R.string.pref_reminder_order_by_pattern)
            var reminderOrderPattern = ReminderOrderPattern.ORDER_BY_CREATE_TIME
            if (checkedItem.element != 0) {
                reminderOrderPattern = ReminderOrderPattern.ORDER_BY_REMINDER_TIME
            }
            Settings.setValue(activity, key, reminderOrderPattern.name)

            Settings.forceUpdate(activity)
            // 重新加载有序提醒列表
            activity.mViewModel.requestAllReminder(activity)
        }
    }

    override fun onClickCheckboxMenu(item: MessageMenuAdapter.CheckboxAdapterItem, pos: Int) {
        when (item.id) {
            // 显示已完成的提醒
            2 -> {
                // Saves item.isChecked exactly as received for the show-complete preference.
                Settings.setValue(activity, activity.getString(R.string.pref_reminder_show_complete), item.isChecked)
                // 重新加载有序提醒列表
                activity.mViewModel.requestAllReminder(activity)

                window.dismiss()
            }
        }
    }

    override fun onClickNormalMenu(item: MessageMenuAdapter.NormalAdapterItem, id: Int) {
        when (item.id) {
            // 排序方式
            1 -> {
                val checkedItem = Ref.IntRef()
                // Preselects 0 for create-time order and 1 otherwise, matching the order of
                // listItems.
                checkedItem.element = if (Settings.reminderOrderPattern == ReminderOrderPattern.ORDER_BY_CREATE_TIME) 0 else 1
                val listItems = arrayOf<CharSequence>(
                    activity.getString(R.string.reminder_sort_by_create),
                    activity.getString(R.string.reminder_sort_by_time)
                )

                val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
                val title = activity.getString(R.string.reminder_menu_sort_by)
                builder.setTitle(title)
                builder.setSingleChoiceItems(listItems, checkedItem.element) { di, which ->
                    setCheckedItem(checkedItem, di, which)
                }
                val confirm = activity.getString(R.string.confirm)
                builder.setPositiveButton(confirm) { di, which ->
                    saveSortPatternAndReload(activity, checkedItem, di, which)
                }
                val cancel = activity.getString(R.string.cancel)
                builder.setNegativeButton(cancel, null)
                builder.show()
                // show() returns at once, so the popup closes while the dialog stays up on its
                // own.
                window.dismiss()
            }

            // 删除提醒
            3 -> {
                // 弹出确认框
                val dialog = DeleteReminderConfirmDialogFragment.newInstance()
                // Nothing is deleted here. ReminderListActivity implements the fragment's delete
                // listener and, in onDeleteReminder, deletes every reminder.
                dialog.show(activity.supportFragmentManager, "DeleteReminderConfirmDialogFragment")

                window.dismiss()
            }
        }

    }
}
