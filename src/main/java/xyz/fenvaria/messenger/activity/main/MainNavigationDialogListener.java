/*
 * Stateless dialog listener that passes every click, with its dialog and index, directly to the
 * navigation dialog handler of MainNavigationMessageListActionDelegate.
 */
package xyz.fenvaria.messenger.activity.main;

import android.content.DialogInterface;

public final class MainNavigationDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainNavigationMessageListActionDelegate.onNavigationDialogClick(dialogInterface, i);
    }
}
