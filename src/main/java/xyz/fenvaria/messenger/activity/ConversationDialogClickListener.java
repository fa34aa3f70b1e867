/*
 * Routes a dialog click to one of two static handlers by the kind given at construction, casting
 * the stored target and extra to the types each handler needs. Kind 0 passes an EditText and a
 * ContactDetailActivity, and any other kind passes a delegate and a Conversation.
 */
package xyz.fenvaria.messenger.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ConversationDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public ConversationDialogClickListener(int kind, Object target, Object extra)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;

        switch(kind)
        {
            case 0:
            {
                ContactDetailActivity.onNewFolderNameConfirmed((EditText) target, (ContactDetailActivity) extra, dialog, which);
                return;
            }

            // The default covers every kind except 0, so an unexpected kind reaches this handler
            // and is not ignored.
            default:
            {
                NavigationMessageListActionDelegate.onConversationConfirmClick((NavigationMessageListActionDelegate) target, (Conversation) extra, dialog, which);
            }
        }
    }
}
