/*
 * Routes a view click to one of nine static handlers, chosen by the index set at construction, and
 * passes each one the receiver cast to its expected type plus the clicked view. Indexes 0 through
 * 7 have explicit cases, and any other value goes to NotificationAlertsPreference.onVibrateClick.
 * Index and receiver are stored independently, so the code does not check that they match until
 * onClick casts the receiver.
 */
package xyz.fenvaria.messenger.fragment;

import android.view.View;

import xyz.fenvaria.messenger.fragment.folderManager.FolderManagerConversationFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.fragment.settings.PrivateHideSettingFragment;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderSelectTimeDialogFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ViewActionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        // Example: new ViewActionClickListener(manager, 3) must be given a SendMessageManager,
        // since case 3 casts to that type.
        Object receiver = this.target;
        switch (index) {
            case 0:
                SearchFragment.onBackClick((SearchFragment) receiver, view);
                break;
            case 1:
                FolderManagerConversationFragment.onAddConversationClick((FolderManagerConversationFragment) receiver, view);
                break;
            case 2:
                MessageListFragment.onCloseClick((MessageListFragment) receiver, view);
                break;
            case 3:
                SendMessageManager.onSendButtonClick((SendMessageManager) receiver, view);
                break;
            case 4:
                PrivateHideSettingFragment.onHideSwitchClick((PrivateHideSettingFragment) receiver, view);
                break;
            case 5:
                QuickMessagePopupActivity.onCloseClick((QuickMessagePopupActivity) receiver, view);
                break;
            case 6:
                HDMMSEnableDialogFragment.onEnableClick((HDMMSEnableDialogFragment) receiver, view);
                break;
            case 7:
                ReminderSelectTimeDialogFragment.onTimeClick((ReminderSelectTimeDialogFragment) receiver, view);
                break;
            // Covers 8 and every unlisted index, so the receiver must then be a
            // NotificationAlertsPreference.
            default:
                NotificationAlertsPreference.onVibrateClick((NotificationAlertsPreference) receiver, view);
                break;
        }
    }
}
