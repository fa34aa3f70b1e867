/*
 * Dispatches a dialog click to one of five static handlers by kind, casting the stored target and
 * extra to the parameter types of that handler. Kinds 0 to 3 each select a fixed handler, and any
 * other value reaches the user-agent saving handler. Argument order differs by branch: kind 3 and
 * the default pass target first as an EditText, while kinds 0 to 2 pass the owning screen as
 * target. A caller must store the objects in the slots its kind expects.
 */
package xyz.fenvaria.messenger.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.settings.FolderManagementFragment;
import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationSettingFragment;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchDialogClickListener(int kind, Object target, Object extra)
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
                ContactDetailActivity.onViewContactConfirmed((ContactDetailActivity) target, (Intent) extra, dialog, which);
                return;
            }

            case 1:
            {
                MainNavigationMessageListActionDelegate.onConversationDialogClick((MainNavigationMessageListActionDelegate) target, (Conversation) extra, dialog, which);
                return;
            }

            case 2:
            {
                ListFragment.onInputDialogClick((ListFragment) target, (EditText) extra, dialog, which);
                return;
            }

            case 3:
            {
                FolderManagementFragment.onFolderNameDialogClick((EditText) target, (FolderManagementFragment) extra, dialog, which);
                return;
            }

            // The default takes every kind outside 0 to 3, negative values included.
            default:
            {
                MmsConfigurationSettingFragment.saveUserAgent((EditText) target, (androidx.fragment.app.m_2) extra, dialog, which);
            }
        }
    }
}
