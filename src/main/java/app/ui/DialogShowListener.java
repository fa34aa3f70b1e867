/*
 * Adjusts an AlertDialog's buttons once it is shown, using settings from a
 * ThinkDialogFragment.Builder.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ThinkDialogFragment.Builder params;
    public final AlertDialog dialog;

    public DialogShowListener(ThinkDialogFragment.Builder params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setAllCaps(false);

        // With the default handler replaced, a positive click no longer closes the dialog by
        // itself; the listener, if there is one, must dismiss it.
        if (!params.positiveDismiss) {
            // Replace the default click handling of the positive button
            btnPositive.setOnClickListener(v -> {
                // With no listener set, a positive click does nothing at all.
                if (params.positiveListener != null) {
                    params.positiveListener.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
                }
            });
        }


        Button btnNeutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        btnNeutral.setAllCaps(false);

        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setAllCaps(false);
        // Only the negative button gets a custom text color; the other two keep their theme color.
        btnNegative.setTextColor(params.negativeButtonTextColor);
    }
}
