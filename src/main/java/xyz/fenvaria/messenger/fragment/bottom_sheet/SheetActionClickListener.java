/*
 * View click listener that holds a target and an integer code and, on each click, hands the target
 * and the clicked View to one of seven static handlers on share, conversation list, folder, dialog
 * and scheduled-message screens. Because the target is stored as Object, the creator must pair
 * each code with its matching type, or the click throws ClassCastException.
 */
package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.folderManager.AddConversationFragment;
import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.GroupMMSUpgradeDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.SelectBlacklistTypeDialog;
import xyz.fenvaria.messenger.view.ScheduledMessageView;

public final class SheetActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // The action index selects which click handler receives the target.
        switch (this.action) {
            case 0:
                MessageShareFragment.onShareClick((MessageShareFragment) obj, view);
                return;
            case 1:
                ConversationListFragment.onEmptyViewClick((ConversationListFragment) obj, view);
                return;
            case 2:
                AddConversationFragment.onSearchClick((AddConversationFragment) obj, view);
                return;
            case 3:
                FolderManagerFragment.onExitClickBridge((FolderManagerFragment) obj, view);
                return;
            case 4:
                GroupMMSUpgradeDialogFragment.onUpgradeClick((GroupMMSUpgradeDialogFragment) obj, view);
                return;
            case 5:
                SelectBlacklistTypeDialog.handleDismissClick((SelectBlacklistTypeDialog) obj, view);
                return;
            // Any code outside 0 to 5 reaches this branch, so the target must then be a
            // ScheduledMessageView.
            default:
                ScheduledMessageView.onTimeClick((ScheduledMessageView) obj, view);
                return;
        }
    }

    /**
     * Target precedes the code; a listener built with code 3 calls
     * FolderManagerFragment.onExitClickBridge on each click.
     */
    public SheetActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
