/*
 * Long-click listener that sends the click to a scheduled message handler or a conversation
 * handler, chosen by kind, along with two captured objects. It returns the handler's boolean, so
 * the handler decides whether the long click is consumed.
 */
package xyz.fenvaria.messenger.adapter;

import android.view.View;

import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class ScheduledMessageLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ScheduledMessageLongClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        // Only kind 0 reaches the scheduled message handler. In the default branch the handler
        // takes extra first, cast to ConversationListAdapter, and target second, cast to
        // ConversationViewHolder.
        switch (i) {
            case 0:
                return ScheduledMessagesAdapter.onScheduledMessageLongClick((ScheduledMessagesAdapter) obj2, (ScheduledMessage) obj, view);
            default:
                return ConversationViewHolder.onConversationLongClick((ConversationListAdapter) obj, (ConversationViewHolder) obj2, view);
        }
    }
}
