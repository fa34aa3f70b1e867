/*
 * Dispatches a dialog choice to one of four static handlers, selected by the integer given to the
 * constructor, and forwards the dialog and the chosen index unchanged.
 */
package xyz.fenvaria.messenger.activity.main;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.view.preference.NotificationActionsPreference;

public final class MainDialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;

    public MainDialogChoiceListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0, 1 and 2 map to the action delegate, the message list and the smart reply
        // handlers. Any other value, not only 3, reaches the notification actions preference
        // handler.
        switch (this.kind) {
            case 0:
                MainNavigationMessageListActionDelegate.onActionDialogClick(dialogInterface, i);
                return;
            case 1:
                MessageListFragment.onChoiceDialogClick(dialogInterface, i);
                return;
            case 2:
                SmartReplyManager.onChoiceDialogClick(dialogInterface, i);
                return;
            default:
                NotificationActionsPreference.onChoiceDialogClick(dialogInterface, i);
                return;
        }
    }
}
