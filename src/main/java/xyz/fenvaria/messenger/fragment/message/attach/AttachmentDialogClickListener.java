/*
 * Dialog listener that forwards the dialog and the chosen button or item index, by mode. For mode
 * 0 they go to an AttachmentListener with three strings; for other modes they go to a
 * NotificationActionsPreference with three spinners.
 */
package xyz.fenvaria.messenger.fragment.message.attach;

import android.content.DialogInterface;
import android.widget.Spinner;

import xyz.fenvaria.messenger.view.preference.NotificationActionsPreference;

public final class AttachmentDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    /**
     * The three extra values are untyped so the same slots can carry strings for mode 0 and
     * Spinner widgets for other modes. They are passed on in constructor order: two, three, four.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AttachmentDialogClickListener(Object target, Object two, Object three, Object four, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = two;
        this.second = three;
        this.third = four;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                AttachmentListener.onDialogItemClick(((AttachmentListener) target), ((String) first), ((String) second), ((String) third), dialog, which);
                break;
            }
            default: {
                NotificationActionsPreference.onDialogButtonClick(((NotificationActionsPreference) target), ((Spinner) first), ((Spinner) second), ((Spinner) third), dialog, which);
                break;
            }
        }
    }
}
