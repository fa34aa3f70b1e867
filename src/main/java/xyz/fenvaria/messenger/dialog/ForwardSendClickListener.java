/*
 * Click listener that passes every clicked view to ForwardSendDialog.ignoreClick and does nothing
 * else.
 */
package xyz.fenvaria.messenger.dialog;

import android.view.View;

public final class ForwardSendClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ForwardSendDialog.ignoreClick(view);
    }
}
