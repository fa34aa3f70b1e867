/*
 * Dispatches clicks by a type code fixed at construction, casting target and extra to the pair
 * each branch needs. Branch 0 opens a message for a number, and branch 1 validates and saves a
 * reminder. Branch 2 edits an auto-reply entry, and branch 3 closes an overlay-permission dialog
 * after possibly asking for permission. The other branches forward to static click handlers.
 * Branch 1 stops early on bad input, showing a toast and returning before anything is saved.
 */
package com.welvelix.callerinfo.float_

import android.provider.Settings
import android.view.View
import android.widget.Toast
import dialog.OverlayPermissionDialogFragment
import com.welvelix.callerinfo.databinding.FragmentReminderCallInfoBinding
import com.welvelix.callerinfo.ui.fragment.ReminderCallInfoFragment
import com.welvelix.ui.adapter.AutoReplyMessageAdapter
import xyz.fenvaria.messenger.adapter.PrivateContactAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothAdapter
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineAdapter
import xyz.fenvaria.messenger.feature.reminder.SetReminderActivity
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.adapter.ConversationMenuAdapter
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.databinding.ActivitySetReminderBinding
import xyz.fenvaria.messenger.shared.util.shake

internal class FloatReminderClickListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // These local vals shadow the constructor properties with their cast types for the
                // rest of the branch.
                val target = target as View
                val extra = extra as String
                val context = target.context
                // Nothing happens when the view has no context.
                context?.let {
                    CallerInfoFloating.openMessage(it, extra, true)
                }
            }

            1 -> {
                val target = target as FragmentReminderCallInfoBinding
                val extra = extra as ReminderCallInfoFragment
                // Checks run in order: empty description, then length over 50, then a time already
                // past. The first failure shows its toast and returns, so no reminder is written.
                if (target.etCallerReminder.getText().isNullOrEmpty()) {
                    Toast.makeText(
                        target.root.context,
                        R.string.reminder_description_not_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Shakes the description container to point at the empty field.
                    target.llCallerReminderDescContainer.shake()
                    return
                } else {
                    val text = target.etCallerReminder.getText()
                    // Length is counted in chars, so 50 passes and 51 is rejected.
                    if (text != null && text.length > 50) {
                        Toast.makeText(target.root.context, R.string.error_reminder_input, Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else if (extra.selectedTime < System.currentTimeMillis()) {
                        Toast.makeText(
                            target.root.context,
                            R.string.error_set_reminder_past_time,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    } else {
                        // On first load a new reminder is inserted with id -1L. Otherwise an
                        // update is sent with a fresh Reminder carrying only the new time and
                        // description. The phone number is null in both calls when sharedViewModel
                        // is null.
                        if (extra.getReminderViewModel().isFirstLoad) {
                            extra.getReminderViewModel().insertReminder(
                                target.root.context,
                                -1L,
                                target.etCallerReminder.getText().toString(),
                                extra.selectedTime,
                                extra.sharedViewModel?.getPhoneNumber()
                            )
                        } else {
                            val oldReminder = Reminder()
                            oldReminder.setReminderTime(extra.selectedTime)
                            oldReminder.setReminderDesc(target.etCallerReminder.getText().toString())
                            extra.getReminderViewModel().updateReminder(
                                target.root.context,
                                oldReminder,
                                extra.sharedViewModel
                                    ?.getPhoneNumber()
                            )
                        }
                        return
                    }
                }
            }

            2 -> {
                val curatorRef = target as AutoReplyMessageAdapter
                val listener = extra as AutoReplyMessageAdapter.SettingsMessageViewHolder
                val itemPosition = listener.bindingAdapterPosition
                // Ignores clicks whose position is -1 or past the list end. The item is cast to
                // AutoReplyItem before onEditItem receives it with its position.
                if (itemPosition >= 0 && itemPosition < curatorRef.items.size) {
                    val item = curatorRef.items[itemPosition] as AutoReplyMessageAdapter.AutoReplyItem
                    curatorRef.listener.onEditItem(item, itemPosition)
                }
            }

            3 -> {
                val view = target as View
                val dialogFragment = extra as OverlayPermissionDialogFragment

                // 检查悬浮窗权限
                if (!Settings.canDrawOverlays(view.context)) {
                    // When overlay drawing is not allowed, the dialog's listener is told through
                    // onRequestExactAlarm; with no listener set, nothing is requested. The dialog
                    // closes either way.
                    dialogFragment.listener?.onRequestExactAlarm()
                }

                // 关闭对话框
                dialogFragment.dismissAllowingStateLoss()
            }

            // Branches 4 to 7 pass the clicked view to static handlers; any type above 7 or below
            // 0 lands in the menu-item branch at the end.
            4 -> {
                val adapter = target as PrivateContactAdapter
                val holder = extra as ListViewHolder
                PrivateContactAdapter.onContactClick(adapter, holder, v)
            }

            5 -> {
                val holder = target as CarBluetoothAdapter.CarBluetoothViewHolder
                val adapter = extra as CarBluetoothAdapter
                CarBluetoothAdapter.onItemClick(holder, adapter, v)
            }

            6 -> {
                val adapter = target as StickerMineAdapter.StickerViewHolder
                val listener = extra as StickerMineAdapter
                StickerMineAdapter.onDeleteClick(adapter, listener, v)
            }

            7 -> {
                val binding = target as ActivitySetReminderBinding
                val activity = extra as SetReminderActivity
                SetReminderActivity.onSetReminderClick(binding, activity, v)
            }

            else -> {
                val holder = target as ConversationMenuAdapter.MenuViewHolder
                val adapter = extra as ConversationMenuAdapter

                ConversationMenuAdapter.onMenuItemClick(holder, adapter, v)
            }
        }
    }
}
