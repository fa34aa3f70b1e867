/*
 * Click listener that passes its AttachmentInitializer and the clicked view to onToggleClick when
 * mode is 0 and to onToggleAlternateClick otherwise.
 */
package xyz.fenvaria.messenger.fragment.message.attach;

import android.view.View;

public final class AttachmentToggleClickListener implements View.OnClickListener {

    /**
     * Read on every click but never changed, since it is final and set once in the constructor.
     */
    public final int mode;
    public final AttachmentInitializer initializer;

    public AttachmentToggleClickListener(AttachmentInitializer initializer, int mode) {
        this.mode = mode;
        this.initializer = initializer;
    }

    @Override
    public final void onClick(View view) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                AttachmentInitializer.onToggleClick(this.initializer, view);
                break;
            }
            default: {
                AttachmentInitializer.onToggleAlternateClick(this.initializer, view);
                break;
            }
        }
    }
}
