/*
 * Routes a view click to one of eight static handlers in different classes, chosen by an integer
 * fixed at construction. The caller pairs the mode with a matching target object. onClick casts
 * target to the class that mode expects and passes it with the clicked view, so a listener built
 * with mode 3 must hold a QuickMessagePopupActivity.
 */
package xyz.fenvaria.messenger.fragment.message;

import android.view.View;

import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSIntroductionDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment;
import xyz.fenvaria.messenger.view.TemplateManagerView;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class MessageClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Held as Object because each mode needs a different type; a mismatch with mode only shows up
     * as a ClassCastException when the view is clicked.
     */
    public final Object target;

    public MessageClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                SmartReplyManager.onSmartReplyClick(((SmartReplyManager) target), view);
                break;
            }
            case 1: {
                ViewInitializerNonDeferred.onInitializerClick(((ViewInitializerNonDeferred) target), view);
                break;
            }
            case 2: {
                SendMessageManager.onViewClick(((SendMessageManager) target), view);
                break;
            }
            case 3: {
                QuickMessagePopupActivity.onSecondClick(((QuickMessagePopupActivity) target), view);
                break;
            }
            case 4: {
                HDMMSIntroductionDialogFragment.onDialogClick(((HDMMSIntroductionDialogFragment) target), view);
                break;
            }
            case 5: {
                DeleteReminderConfirmDialogFragment.onDialogClick(((DeleteReminderConfirmDialogFragment) target), view);
                break;
            }
            case 6: {
                TemplateManagerView.onTemplateClick(((TemplateManagerView) target), view);
                break;
            }
            // Every mode outside 0 to 6, negative values included, lands here, so an unexpected
            // mode casts target to NotificationAlertsPreference.
            default: {
                NotificationAlertsPreference.onPreferenceViewClick(((NotificationAlertsPreference) target), view);
                break;
            }
        }
    }
}
