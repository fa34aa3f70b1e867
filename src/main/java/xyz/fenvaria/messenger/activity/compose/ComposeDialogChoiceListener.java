/*
 * Routes a dialog click to one of three static handlers, chosen by an integer fixed at
 * construction, so one listener type can serve several dialogs. The dialog and the clicked index
 * are passed on unchanged.
 */
package xyz.fenvaria.messenger.activity.compose;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;

public final class ComposeDialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ComposeDialogChoiceListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 pick the two delegates. Every other value, including negatives, falls to
        // the conversation list adapter's handler.
        switch (this.kind) {
            case 0:
                NavigationMessageListActionDelegate.onChoiceDialogClick(dialogInterface, i);
                return;
            case 1:
                MainNavigationMessageListActionDelegate.onChoiceDialogClick(dialogInterface, i);
                return;
            default:
                ConversationListAdapter.onChoiceDialogClick(dialogInterface, i);
                return;
        }
    }
}
