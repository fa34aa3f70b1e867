/*
 * Forwards a dialog click to one of two static handlers, picked by an integer set in the
 * constructor, and passes the dialog and index through unchanged.
 */
package xyz.fenvaria.messenger.activity.compose;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.fragment.ListFragment;

public final class ComposeDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ComposeDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 reaches the CreateConversationActivity handler; any other value goes to the
        // ListFragment companion handler.
        switch (this.kind) {
            case 0:
                CreateConversationActivity.onDialogClick(dialogInterface, i);
                return;
            default:
                ListFragment.Companion.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
