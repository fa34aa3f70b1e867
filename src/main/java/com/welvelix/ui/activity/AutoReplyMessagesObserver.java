/*
 * Loads each new list of auto-reply messages into the adapter, restores or sets up the selected
 * row, and then hides the loading indicator. A stored id of zero or less selects the first row and
 * saves its id. A positive id is matched against the new rows by id.
 */
package com.welvelix.ui.activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.ui.adapter.AutoReplyMessageAdapter;

import java.util.List;

public final class AutoReplyMessagesObserver implements Observer {

    public final AutoReplySettingsActivity activity;

    public AutoReplyMessagesObserver(AutoReplySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        List autoReplies = (List) t;

        RecyclerView.Adapter<?> adapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
        if (adapter instanceof AutoReplyMessageAdapter) {
            AutoReplyMessageAdapter messageAdapter = (AutoReplyMessageAdapter) adapter;
            messageAdapter.setNewData(autoReplies);
            if (!autoReplies.isEmpty()) {
                long id = activity.getViewModel().getSelectedAutoReplyMessageId();
                // With no stored id the first row is chosen and its id saved, so the next list
                // change takes the by-id branch.
                if (id <= 0) {
                    int position = 0;
                    messageAdapter.selectItem(position);
                    AutoReplyMessageAdapter.AutoReplyItem item = messageAdapter.getSelectedItem();
                    if (item != null) {
                        activity.getViewModel().updateSelectedAutoReplyMessageId(activity, item.autoReply.getId());
                    }
                } else {
                    // Matching by id rather than position keeps the same message selected when
                    // rows are added or removed before it.
                    messageAdapter.selectItemById(id);
                }
            }
        }
        // Runs on every change, even when the adapter check fails or the list is empty.
        activity.showLoading(false);
    }
}
