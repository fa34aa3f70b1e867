/*
 * One listener class serving several click targets by kind, casting target and argument per kind;
 * only kind 2 acts, and other kinds do nothing.
 */
package appupdate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

/**
 * Row click of an adapter, chosen by kind. Kind 2: a row of ConversationBackgroundSettingsAdapter
 * (target) held by viewHolder (argument); the clicked item goes to the adapter's listener.
 */
public final class AdapterClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object argument;

    public AdapterClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ConversationBackgroundSettingsAdapter adapter = (ConversationBackgroundSettingsAdapter) target;
            // getBindingAdapterPosition gives the position inside this adapter even when it sits
            // inside a ConcatAdapter.
            int position = ((RecyclerView.ViewHolder) argument).getBindingAdapterPosition();
            // A holder no longer bound has no position; a shrunk list may leave it past the end.
            if (position < 0 || position >= adapter.items.size()) {
                return;
            }
            // Example: with 5 items, a tap on the holder at position 2 passes item 2 and 2; 5 or
            // -1 is dropped above.
            adapter.listener.onItemClick(adapter.items.get(position), position);
        }
    }
}
