/*
 * Stateless dialog listener that hands every click, with its dialog and index, straight to the
 * navigation dialog handler of NavigationMessageListActionDelegate.
 */
package xyz.fenvaria.messenger.activity.compose;

import android.content.DialogInterface;

public final class ComposeNavigationDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NavigationMessageListActionDelegate.onNavigationDialogClick(dialogInterface, i);
    }
}
