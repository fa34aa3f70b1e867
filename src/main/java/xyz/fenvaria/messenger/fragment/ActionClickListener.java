/*
 * Routes a view click to one of nine static handlers spread across different screens, chosen by an
 * integer fixed at construction. Each instance pairs a receiver object with a case index. onClick
 * casts the receiver to the type that the chosen case expects and passes it on together with the
 * clicked view. The index and the receiver must be created as a matching pair, because a mismatch
 * only shows up at click time, as a ClassCastException.
 */
package xyz.fenvaria.messenger.fragment;

import android.view.View;

import xyz.fenvaria.messenger.fragment.bottom_sheet.EditScheduledMessageFragment;
import xyz.fenvaria.messenger.fragment.folderManager.CreateFolderNameDialog;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.ui.dialog.GroupPhoneNumberEditCompatDialogFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 through 7 have explicit cases, and every other value, including 8 and
     * negatives, falls to the default ringtone handler.
     */
    public final int caseIndex;
    /**
     * Held as Object so that one class can serve many screens; its runtime type must match the
     * cast made by the case that caseIndex selects.
     */
    public final Object target;

    public ActionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        Object receiver = this.target;
        // Example: new ActionClickListener(fragment, 2) casts fragment to
        // EditScheduledMessageFragment and calls onSaveClick with it and the view.
        switch (index) {
            case 0:
                QuickResponseFragment.onAddResponseClick((QuickResponseFragment) receiver, view);
                break;
            case 1:
                ScheduledMessagesFragment.onAddScheduledClick((ScheduledMessagesFragment) receiver, view);
                break;
            case 2:
                EditScheduledMessageFragment.onSaveClick((EditScheduledMessageFragment) receiver, view);
                break;
            case 3:
                CreateFolderNameDialog.onConfirmClick((CreateFolderNameDialog) receiver, view);
                break;
            case 4:
                MessageListFragment.onToolbarClick((MessageListFragment) receiver, view);
                break;
            case 5:
                AttachmentInitializer.onAttachClick((AttachmentInitializer) receiver, view);
                break;
            case 6:
                ViewInitializerNonDeferred.onSendClick((ViewInitializerNonDeferred) receiver, view);
                break;
            case 7:
                QuickMessagePopupActivity.onSendClick((QuickMessagePopupActivity) receiver, view);
                break;
            case 8:
                GroupPhoneNumberEditCompatDialogFragment.onConfirmClick((GroupPhoneNumberEditCompatDialogFragment) receiver, view);
                break;
            // Reached for 8 and for any unlisted index, so the receiver must then be a
            // NotificationAlertsPreference.
            default:
                NotificationAlertsPreference.onRingtoneClick((NotificationAlertsPreference) receiver, view);
                break;
        }
    }
}
