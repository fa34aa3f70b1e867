/*
 * Routes a dialog button press to one of four actions, chosen by the type code given at
 * construction. target must be the type that case casts to, or a ClassCastException follows.
 */
package feedbackui;

import android.content.DialogInterface;

import app.dialog2.LicenseDialogs;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public class DialogClickListener implements DialogInterface.OnClickListener {
    private final Object target;
    private final int type;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 0 submits the advanced feedback form and 1 dismisses a downgraded-license dialog.
        // Type 2 passes the press to CarBluetoothManagerActivity.openPermissionSettings, and any
        // other value goes to NotificationAlertsPreference.handleDialogClick. Cases 0 and 1 ignore
        // which.
        switch (type) {
            case 0:
                AdvancedFeedbackActivity activity = (AdvancedFeedbackActivity) target;
                activity.submitFeedback();
                break;
            case 1:
                LicenseDialogs.DowngradedLicenseDialog dialog2 = (LicenseDialogs.DowngradedLicenseDialog) target;
                dialog2.dismiss();
                break;
            case 2:
                CarBluetoothManagerActivity activity2 = (CarBluetoothManagerActivity) target;
                CarBluetoothManagerActivity.openPermissionSettings(activity2, dialog, which);
                break;
            default:
                NotificationAlertsPreference pref = (NotificationAlertsPreference) target;
                NotificationAlertsPreference.handleDialogClick(pref, dialog, which);
                break;
        }
    }
}
