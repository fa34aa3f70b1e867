/*
 * Adds no behaviour; RequestSetPasswordListener extends Listener, so its implementations fit the
 * inherited listener field.
 */
package dialog

/**
 * The private box's prompt to set a passcode: the same dialog as
 * [RequestPrivateSetPasswordDialogFragment], under the name and listener the private box uses.
 */
class SetPasswordDialog : RequestPrivateSetPasswordDialogFragment() {

    interface RequestSetPasswordListener : Listener
}
