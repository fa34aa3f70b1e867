/*
 * Routes a dialog button click to one of four static handlers, chosen by the integer kind fixed at
 * construction. The stored target and extra are cast to the types the chosen handler expects and
 * passed on with the dialog and the clicked button index. No other state is kept, so whoever
 * builds the listener must pair each kind with objects of matching types, or the cast throws
 * ClassCastException.
 */
package xyz.fenvaria.messenger.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import xyz.fenvaria.messenger.activity.compose.NavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.adapter.view_holder.MessageViewHolder;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public ChoiceDialogClickListener(int kind, Object target, Object extra)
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
                ContactDetailActivity.SetConversationNameDialog.onNameDialogConfirmed((EditText) target, (ContactDetailActivity.SetConversationNameDialog) extra, dialog, which);
                return;
            }

            case 1:
            {
                NavigationMessageListActionDelegate.onConversationChoiceClick((NavigationMessageListActionDelegate) target, (Conversation) extra, dialog, which);
                return;
            }

            case 2:
            {
                MessageViewHolder.onMessageDialogClick((MessageViewHolder) target, (View) extra, dialog, which);
                return;
            }

            // Any kind other than 0, 1 or 2 lands here, including the 3 set by the two-argument
            // constructor; this call passes extra before target.
            default:
            {
                ListFragment.onInputChoiceClick((ListFragment) extra, (EditText) target, dialog, which);
            }
        }
    }

    /**
     * Fixes kind to 3 so that onClick takes the default branch with a ListFragment and an
     * EditText.
     */
    public ChoiceDialogClickListener(ListFragment extra, EditText target)
    {
        this.kind = 3;
        this.extra = extra;
        this.target = target;
    }
}
