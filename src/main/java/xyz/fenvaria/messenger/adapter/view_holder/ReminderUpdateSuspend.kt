/*
 * Updates this message's reminder through ReminderDao, passing true, only when activity is set;
 * then dismisses the popup and reloads messages on Main.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.shared.data.dao.ReminderDao

suspend fun MessageViewHolder.reminderUpdateSuspend() {
    activity?.let { ReminderDao.updateReminderByMessageId(it, messageId, true) }
    withContext(Dispatchers.Main) { reminderPopupRefreshSuspend() }
}
