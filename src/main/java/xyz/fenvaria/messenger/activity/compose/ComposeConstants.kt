/*
 * Keys shared by the sender and the compose screen: the action selects edit mode, and the extras
 * carry a title and the recipient numbers.
 */
package xyz.fenvaria.messenger.activity.compose

/** The intent action and extras that ask the compose screen to edit a conversation's recipients. */
object ComposeConstants {
    const val ACTION_EDIT_RECIPIENTS = "xyz.fenvaria.messenger.EDIT_RECIPIENTS"
    const val EXTRA_EDIT_RECIPIENTS_TITLE = "extra_edit_recipients_title"
    const val EXTRA_EDIT_RECIPIENTS_NUMBERS = "extra_edit_recipients_numbers"
}
