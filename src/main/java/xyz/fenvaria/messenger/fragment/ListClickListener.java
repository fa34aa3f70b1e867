/*
 * Routes a view click to one of nine static handlers, chosen by the index given at construction.
 * It casts the stored receiver to the type that handler expects and passes the clicked view along
 * with it. Indexes 0 through 7 have explicit cases, and any other value falls through to
 * ScheduledMessageView.onDateClick. Because the receiver is stored as Object, the pairing of index
 * and receiver type is checked only when the click happens.
 */
package xyz.fenvaria.messenger.fragment;

import android.view.View;

import xyz.fenvaria.messenger.fragment.bottom_sheet.MessageShareFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiViewHolder;
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSIntroductionDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.SelectBlacklistTypeDialog;
import xyz.fenvaria.messenger.view.ScheduledMessageView;

public final class ListClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ListClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        // Example: new ListClickListener(dialog, 6) requires dialog to be a
        // DeleteReminderConfirmDialogFragment; any other type throws ClassCastException on the
        // click.
        Object receiver = this.target;
        switch (index) {
            case 0:
                StarMessageDetailFragment.onBackClick((StarMessageDetailFragment) receiver, view);
                break;
            case 1:
                MessageShareFragment.onShareClick((MessageShareFragment) receiver, view);
                break;
            case 2:
                ConversationListFragment.onComposeClick((ConversationListFragment) receiver, view);
                break;
            case 3:
                ViewInitializerNonDeferred.onAttachClick((ViewInitializerNonDeferred) receiver, view);
                break;
            case 4:
                EmojiViewHolder.onEmojiClick((EmojiViewHolder) receiver, view);
                break;
            case 5:
                HDMMSIntroductionDialogFragment.onEnableClick((HDMMSIntroductionDialogFragment) receiver, view);
                break;
            case 6:
                DeleteReminderConfirmDialogFragment.onDeleteClick((DeleteReminderConfirmDialogFragment) receiver, view);
                break;
            case 7:
                SelectBlacklistTypeDialog.handleCancelReportSpamClick((SelectBlacklistTypeDialog) receiver, view);
                break;
            // Covers 8 and every unlisted index, including negative ones.
            default:
                ScheduledMessageView.onDateClick((ScheduledMessageView) receiver, view);
                break;
        }
    }
}
