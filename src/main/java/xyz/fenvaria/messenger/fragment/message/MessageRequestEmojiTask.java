/*
 * Runnable that carries two loosely typed values and, depending on mode, either handles a message
 * request dialog for an activity or applies text to an emoji view.
 */
package xyz.fenvaria.messenger.fragment.message;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import dialog.MessageRequestDialog;

import xyz.fenvaria.messenger.shared.emoji.view.EmojiView;

public final class MessageRequestEmojiTask implements Runnable {

    public final int mode;
    public final Object target;
    /**
     * Typed as KeyEvent.Callback so one field can hold the FragmentActivity used by mode 0 or the
     * EmojiView used by other modes.
     */
    public final KeyEvent.Callback callback;

    public MessageRequestEmojiTask(Object target, KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // mode selects the handler to run
        switch (mode) {
            case 0: {
                MessageRequestHelper.handleRequest((MessageRequestDialog) target, (FragmentActivity) callback);
                break;
            }
            default: {
                EmojiView.applyText((CharSequence) target, (EmojiView) callback);
                break;
            }
        }
    }
}
