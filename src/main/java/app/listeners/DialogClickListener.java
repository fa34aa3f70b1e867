/*
 * Routes a dialog button click by an integer kind fixed at construction. Kind 0 treats the three
 * held objects as an HTTP auth handler and the username and password fields, and answers the
 * handler with their current text. Any other kind passes the objects, the dialog and the pressed
 * button to the scheduled messages fragment.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.android.ex.chips.RecipientEditTextView;

import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 has its own case, and every other value falls to the
     * default.
     */
    public final int kind;
    public final Object target;
    public final Object secondArg;
    public final Object thirdArg;

    public DialogClickListener(Object target, int kind, Object secondArg, Object thirdArg) {
        this.kind = kind;
        this.target = target;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object target = this.target;
        switch (kind) {
            // The casts throw ClassCastException if the held objects do not match the kind chosen.
            case 0: {
                HttpAuthHandler handler = (HttpAuthHandler) target;
                EditText username = (EditText) secondArg;
                EditText password = (EditText) thirdArg;
                handler.proceed(username.getText().toString(), password.getText().toString());
                return;
            }
            default:
                ScheduledMessagesFragment.onScheduleDialogClick((RecipientEditTextView) target, (ScheduledMessage) secondArg, (ScheduledMessagesFragment) thirdArg, dialog, which);
        }
    }
}
