/*
 * Routes a dialog button click to one of three behaviours picked by the code given at
 * construction: 0 does nothing, 1 forwards the dialog and button index to the car Bluetooth
 * permission dialog handler, and every other code forwards them to the list fragment's dismiss
 * handler.
 */
package com.welvelix.ui.activity;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothPermissionDialogFragment;
import xyz.fenvaria.messenger.fragment.ListFragment;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final int buttonType;

    public DialogButtonClickListener(int buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (buttonType) {
            case 0: {
                // mark unread message dialog: nothing to do
                break;
            }
            case 1: {
                CarBluetoothPermissionDialogFragment.dismissDialogClick(dialog, which);
                break;
            }
            default: {
                ListFragment.Companion.onDismissClick(dialog, which);
                break;
            }
        }
    }
}
