/*
 * Long-click listener that forwards to one of two static handlers and passes two captured objects
 * along with the view. It returns the handler's result, so the handler decides whether the long
 * click is consumed.
 */
package xyz.fenvaria.messenger.adapter;

import android.content.Context;
import android.view.View;

import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;
import xyz.fenvaria.messenger.shared.emoji.view.EmojiViewHolder;

public final class ScheduledEmojiLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ScheduledEmojiLongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 0 needs a ScheduledMessagesAdapter target and a ScheduledMessage extra. Any other
        // kind needs an EmojiViewHolder target and a Context extra.
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ScheduledMessagesAdapter.onScheduledItemLongClick((ScheduledMessagesAdapter) obj2, (ScheduledMessage) obj, view);
            default:
                return EmojiViewHolder.onEmojiLongClick((EmojiViewHolder) obj2, (Context) obj, view);
        }
    }
}
