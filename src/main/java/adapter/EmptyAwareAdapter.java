/*
 * Answers ThinkRecyclerView's empty-state query by returning false while emptyCheckEnabled is
 * true, which it always is.
 */
package adapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

/**
 * 定义一些列表中Empty存在的UI
 */
public abstract class EmptyAwareAdapter extends SimpleRecyclerAdapter implements ThinkRecyclerView.EmptyStateAdapter {
    public final boolean emptyCheckEnabled = true;

    @Override
    public final boolean isEmpty() {
        // Only with the flag false would a null or zero-length items list count as empty.
        if (!this.emptyCheckEnabled) {
            List items = ((ItemListAdapter) this).items;
            return (items == null ? 0 : items.size()) <= 0;
        }
        return false;
    }
}
