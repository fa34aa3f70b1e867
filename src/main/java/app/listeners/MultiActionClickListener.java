/*
 * Shares one click listener across three uses chosen by action. Action 0 forwards the click to a
 * title bar button listener with its item and position. Action 1 reports a section header click
 * with its string. Any other value starts an attachment action from a string array at the given
 * position. The owner and data types must match the action, or onClick throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import xyz.fenvaria.messenger.adapter.conversation.ConversationSectionHeaderBinder;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;
    public final int position;

    public MultiActionClickListener(Object owner, Object data, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    /**
     * Fixes action to 1, so this listener always takes the section header branch.
     */
    public MultiActionClickListener(ConversationSectionHeaderBinder owner, int position, String data) {
        this.action = 1;
        this.owner = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Object data = this.data;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                TitleBar.ButtonClickListener listener = (TitleBar.ButtonClickListener) owner;
                TitleBar.TitleButtonInfo item = (TitleBar.TitleButtonInfo) data;
                int unused = TitleBar.STATIC_INIT;
                listener.onClick(view, item, position);
                return;
            }
            case 1:
                ConversationSectionHeaderBinder.onHeaderClick((ConversationSectionHeaderBinder) owner, position, (String) data, view);
                return;
            default:
                AttachmentInitializer.onAttachClick((AttachmentInitializer) owner, (String[]) data, position, view);
        }
    }
}
