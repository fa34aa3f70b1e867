/*
 * Routes a view's long click to one of two adapter handlers chosen by kind, casting the stored
 * owner and target to the types that handler expects.
 */
package app.listener2;

import android.view.View;

import xyz.fenvaria.messenger.adapter.ScheduledMessagesAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public LongClickDispatcher(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 1 selects the scheduled-message handler; every other value, including 0, uses the
        // conversation handler. owner and target must match the chosen pair, or the casts throw
        // ClassCastException.
        switch (this.kind) {
            case 1:
                return ScheduledMessagesAdapter.handleLongClick((ScheduledMessagesAdapter) this.owner, (ScheduledMessage) this.target, view);
            default:
                return ConversationViewHolder.handleLongClick((ConversationListAdapter) this.owner, (ConversationViewHolder) this.target, view);
        }
    }
}
