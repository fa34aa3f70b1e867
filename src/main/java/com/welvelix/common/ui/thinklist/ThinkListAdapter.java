package com.welvelix.common.ui.thinklist;

import java.util.List;

/**
 * Adapter of {@link ThinkList}.
 * It holds the item views shown by the list.
 */
public final class ThinkListAdapter {

    // Items to be showed.
    public final List<ThinkListItemView> items;
    /**
     * The default draws dividers between items; false removes every divider at the next
     * setAdapter.
     */
    public boolean dividerEnabled = true;

    public ThinkListAdapter(List<ThinkListItemView> items) {
        this.items = items;
    }

    public boolean isDividerEnabled() {
        return dividerEnabled;
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    /**
     * @param id item id
     * @return {@link ThinkListItemView} item with specified id, or null if not found
     */
    public final ThinkListItemView getItemById(int id) {
        // This null check is the only guard; ThinkList.setAdapter reads items without one.
        if (items == null) {
            return null;
        }

        // The first match wins, so duplicate ids, such as several key-value items with id 0,
        // return the earliest one.
        for (ThinkListItemView item : items) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
