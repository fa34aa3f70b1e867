/*
 * Routes the back key on the expand dialog to e_2.a, the same close path the close button uses.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class d_2 implements DialogInterface.OnKeyListener {

    public final e_2 a;
    public final e_2.a_2 b;
    public final ClosableView c;

    public d_2(e_2 helper, RichMediaAdContentView$b expandContext, ClosableView closeView) {
        this.a = helper;
        this.b = expandContext;
        this.c = closeView;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key release triggers the close, so one press closes once instead of also firing
        // on key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            e_2.a(b, c);
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
