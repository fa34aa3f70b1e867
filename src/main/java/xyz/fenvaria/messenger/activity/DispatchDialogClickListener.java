/*
 * Routes a dialog click to one of three static handlers chosen by kind, casting owner and extra to
 * the types each one needs and forwarding the dialog and which index. Kinds 0 and 1 carry an
 * Intent as extra. The default branch, taken for every other kind, expects a
 * ScheduledMessagesFragment owner and an EditText.
 */
package xyz.fenvaria.messenger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;

public final class DispatchDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DispatchDialogClickListener(int kind, Object owner, Object extra)
    {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;

        switch(kind)
        {
            case 0:
            {
                ContactDetailActivity.onAddContactConfirmed((ContactDetailActivity) owner, (Intent) extra, dialog, which);
                return;
            }

            case 1:
            {
                MainNavigationMessageListActionDelegate.onIntentDialogClick((MainNavigationMessageListActionDelegate) owner, (Intent) extra, dialog, which);
                return;
            }

            // Reached for any kind besides 0 and 1; an owner or extra of the wrong type throws
            // ClassCastException here.
            default:
            {
                ScheduledMessagesFragment.onMessageEditDialogClick((ScheduledMessagesFragment) owner, (EditText) extra, dialog, which);
            }
        }
    }
}
