/*
 * Answers a pending WebView JavaScript dialog when a dialog button is clicked. Mode 0 passes the
 * result with the dialog and button index to Ua.b, and any other mode confirms it directly.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Ua;
import com.welvelix.common.ui.view.ThWebView;

public final class JsAlertClickListener implements DialogInterface.OnClickListener {
    // Selects which handler answers the JavaScript dialog.
    public final int mode;
    public final JsResult result;

    public JsAlertClickListener(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        JsResult jsResult = this.result;
        switch (mode) {
            case 0:
                Ua.b(jsResult, dialogInterface, which);
                return;
            default:
                int clientMode = ThWebView.ChromeClient.mode;
                // Confirming lets the page's waiting JavaScript dialog call return. The WebView
                // holds that call until the result is confirmed or cancelled.
                jsResult.confirm();
                return;
        }
    }
}
