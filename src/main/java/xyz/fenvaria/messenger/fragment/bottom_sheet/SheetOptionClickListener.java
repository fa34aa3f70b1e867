/*
 * View click listener that binds a target to an integer code and, when clicked, forwards the
 * target and the clicked View to one of nine static handlers. It is reused for link actions, swipe
 * actions, the message list, attachments, a loader, settings, a popup activity, a permission
 * dialog and a notification preference. Each code therefore fixes the runtime type the target must
 * have, and the cast fails only when the click arrives.
 */
package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;
import android.widget.Switch;

import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader;
import xyz.fenvaria.messenger.fragment.settings.PrivateHideSettingFragment;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class SheetOptionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * For code 5 the target is an android.widget.Switch rather than a screen object, so the
     * settings handler receives that Switch alongside the clicked view.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // The action index selects which click handler receives the target.
        switch (this.action) {
            case 0:
                LinkLongClickFragment.onLinkActionClick((LinkLongClickFragment) obj, view);
                return;
            case 1:
                ConversationSwipeHelper.onSwipeActionClick((ConversationSwipeHelper) obj, view);
                return;
            case 2:
                MessageListFragment.onToolbarClick((MessageListFragment) obj, view);
                return;
            case 3:
                AttachmentInitializer.onAttachButtonClick((AttachmentInitializer) obj, view);
                return;
            case 4:
                MessageListLoader.onLoaderViewClick((MessageListLoader) obj, view);
                return;
            case 5:
                PrivateHideSettingFragment.performSwitchClick((Switch) obj, view);
                return;
            case 6:
                QuickMessagePopupActivity.onSendClick((QuickMessagePopupActivity) obj, view);
                return;
            case 7:
                ReminderRequestPermissionDialogFragment.onGrantClick((ReminderRequestPermissionDialogFragment) obj, view);
                return;
            // Codes outside 0 to 7, such as 8, land here and need a NotificationAlertsPreference
            // target.
            default:
                NotificationAlertsPreference.onAlertOptionClick((NotificationAlertsPreference) obj, view);
                return;
        }
    }

    public SheetOptionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}
