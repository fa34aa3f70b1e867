/*
 * Dialog button handler that cancels the paused SSL request for whichever button it is attached
 * to, ignoring which button was pressed.
 */
package app.h5game.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

}
