/*
 * Dialog click listener that passes its MyAccountFragment, the dialog and the clicked button or
 * item index to onDialogClick for mode 0, or to onOtherDialogClick otherwise.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.content.DialogInterface;

public final class MyAccountDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MyAccountFragment fragment;

    public MyAccountDialogClickListener(MyAccountFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MyAccountFragment.onDialogClick(fragment, dialog, which);
                break;
            }
            // The which value is forwarded unchanged, so it is a button constant or a list
            // position depending on the dialog that fired it.
            default: {
                MyAccountFragment.onOtherDialogClick(fragment, dialog, which);
                break;
            }
        }
    }
}
