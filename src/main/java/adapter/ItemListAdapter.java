/*
 * Holds the typed items list that the base adapters read for counts, ids and emptiness, and gives
 * bounds-checked access to it.
 */
package adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定义一些列表中item存在的UI
 */
public abstract class ItemListAdapter<ITEM> extends EmptyAwareAdapter {
    public List<ITEM> items;

    public ItemListAdapter() {
        new HashMap<>();
        new ArrayList<>();
    }

    /**
     * Returns null for a null list or an index outside 0 to size-1, such as 3 in a 3-item list.
     */
    public final ITEM getItem(int position) {
        if (this.items != null && position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        }
        return null;
    }

}
