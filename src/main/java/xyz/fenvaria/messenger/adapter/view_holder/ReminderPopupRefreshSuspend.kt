/*
 * Dismisses any reminder popup, then reloads messages through the fragment, if set.
 */
package xyz.fenvaria.messenger.adapter.view_holder

suspend fun MessageViewHolder.reminderPopupRefreshSuspend() {
    reminderPopupWindow?.dismiss()
    fragment?.loadMessages()
}
