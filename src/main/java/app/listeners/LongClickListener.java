/*
 * Dispatches a long press to one of four handlers by action code. Action 0 shows the title bar's
 * button name next to the view, using payload as the text. Actions 1 and 2 go to the blacklist and
 * private contact adapters, and any other code goes to the conversation view holder with a
 * conversation list adapter.
 */
package app.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.adapter.BlacklistAdapter;
import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;

public final class LongClickListener implements View.OnLongClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public LongClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0: {
                return ((TitleBar) target).showButtonName(view, (CharSequence) payload);
            }
            case 1:
                return BlacklistAdapter.onItemLongClick((BlacklistAdapter) target, (ListViewHolder) payload, view);
            case 2:
                return PrivateContactListAdapter.onItemLongClick((PrivateContactListAdapter) target, (ListViewHolder) payload, view);
            default:
                return ConversationNewViewHolder.onItemLongClick((ConversationListAdapter) target, (ConversationNewViewHolder) payload, view);
        }
    }
}
