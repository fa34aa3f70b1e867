/*
 * Click listener that routes the clicked view and its AttachmentInitializer to onSecondaryClick
 * for mode 0, or to onSecondaryAlternateClick for every other mode.
 */
package xyz.fenvaria.messenger.fragment.message.attach;

import android.view.View;

public final class AttachmentSecondaryClickListener implements View.OnClickListener {

    public final int mode;
    public final AttachmentInitializer initializer;

    /**
     * Nothing checks that mode is 0 or 1, so any other value behaves like 1.
     */
    public AttachmentSecondaryClickListener(AttachmentInitializer initializer, int mode) {
        this.mode = mode;
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                AttachmentInitializer.onSecondaryClick(this.initializer, view);
                break;
            }
            default: {
                AttachmentInitializer.onSecondaryAlternateClick(this.initializer, view);
                break;
            }
        }
    }
}
