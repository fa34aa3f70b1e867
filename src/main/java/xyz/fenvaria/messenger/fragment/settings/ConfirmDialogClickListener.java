/*
 * Routes a dialog button click to one of three static handlers, chosen by the integer fixed at
 * construction, so one listener class serves dialogs on different screens. The dialog and button
 * index pass through unchanged.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.view.TemplateManagerView;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog click handler is invoked
    public final int kind;


    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (this.kind) {
            case 0:
                NotificationSettingFragment.onDialogButtonClick(dialogInterface, i);
                break;
            case 1:
                TemplateManagerView.onDialogButtonClick(dialogInterface, i);
                break;
            // Any kind other than 0 or 1, negatives included, reaches the notification alerts
            // handler.
            default:
                NotificationAlertsPreference.onDialogButtonClick(dialogInterface, i);
                break;
        }
    }

    public ConfirmDialogClickListener(int i) {
        this.kind = i;
    }

}
