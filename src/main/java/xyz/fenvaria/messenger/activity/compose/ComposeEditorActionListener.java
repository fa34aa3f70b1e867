/*
 * Forwards the keyboard's editor action, together with a stored target, to one of two static
 * handlers chosen by the integer kind. The handler's boolean is returned as is, so the handler
 * decides whether the action counts as consumed.
 */
package xyz.fenvaria.messenger.activity.compose;

import android.view.KeyEvent;
import android.widget.TextView;

import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;

public final class ComposeEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Must be a ComposeContactsProvider when kind is 0 and a SendMessageManager otherwise. A wrong
     * type throws ClassCastException on the first editor action, not at construction.
     */
    public final Object target;

    public ComposeEditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                return ComposeContactsProvider.handleEditorAction((ComposeContactsProvider) this.target, textView, i, keyEvent);
            default:
                return SendMessageManager.handleEditorAction((SendMessageManager) this.target, textView, i, keyEvent);
        }
    }
}
