/*
 * Click listener that passes its SendMessageManager and the clicked view to onPrimaryClick for
 * mode 0, or to onSecondaryClick for any other mode.
 */
package xyz.fenvaria.messenger.fragment.message.send;

import android.view.View;

public final class SendMessageClickListener implements View.OnClickListener {

    public final int mode;
    public final SendMessageManager manager;

    public SendMessageClickListener(SendMessageManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                SendMessageManager.onPrimaryClick(this.manager, view);
                break;
            }
            // Nonzero modes, including negative ones, all reach the secondary handler.
            default: {
                SendMessageManager.onSecondaryClick(this.manager, view);
                break;
            }
        }
    }
}
