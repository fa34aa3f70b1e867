/*
 * When the update dialog is shown, this reads the versionInfo argument. If the info's
 * isDismissable flag is set (it is filled from the AutoUpdateEnabled config key), it clicks the
 * update button at once, so the update starts without user input.
 */
package appupdate;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

public final class AutoUpdateShowListener implements DialogInterface.OnShowListener {
    public final UpdateDialogFragment dialog;

    public AutoUpdateShowListener(UpdateDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        UpdateDialogFragment fragment = this.dialog;

        Bundle arguments = fragment.getArguments();
        // It returns quietly when the fragment has no arguments or has no parcelled versionInfo.
        if (arguments == null) {
            return;
        }

        LatestVersionInfo info = arguments.getParcelable("versionInfo");
        if (info == null) {
            return;
        }

        if (info.isDismissable && fragment.updateButton != null) {
            // Auto update enabled: start the update right away
            fragment.updateButton.performClick();
        }
    }
}
