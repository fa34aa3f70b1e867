/*
 * Routes a click to the handler chosen by the int address and acts on the owner object stored with
 * it. Only address 6 has a handler, so any other value makes the click do nothing.
 */
package listeners;

import android.view.View;

import com.welvelix.common.ui.dialog.RatingDialogFragment;

/**
 * Shared button click listener: [address] picks the handler, [owner] is the object it acts on.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int address;

    public ButtonClickListener(Object owner, int address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        if (address == 6) {
            // The rate dialog's cancel button.
            RatingDialogFragment dialog = (RatingDialogFragment) owner;
            dialog.dismissSafely(dialog.getActivity());
        }
    }
}
