package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * ThinkList container.
 * Items are put into ThinkList through its adapter. This container lays out
 * the views of those items vertically.
 */
public class ThinkList extends LinearLayout {
    /** ThinkList adapter */
    private ThinkListAdapter adapter;

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * @return current adapter associated with this container.
     */
    public ThinkListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with an unconstrained height so that every item is laid out
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * @param adapter ThinkList adapter
     */
    public void setAdapter(ThinkListAdapter adapter) {
        this.adapter = adapter;
        // clear everything
        removeAllViewsInLayout();
        // A null adapter is not handled, so the call fails on the first access to its items.
        int count = adapter.items.size();
        if (count <= 0) {
            // With no items to add, the cleared container still has to be laid out again.
            requestLayout();
            return;
        }
        for (int i = 0; i < count; i++) {
            List<ThinkListItemView> items = adapter.items;
            ThinkListItemView item = items.get(i);
            item.initData();
            // Only the last item goes without a divider, and dividerEnabled switches all of them
            // off at once.
            item.setDividerVisible(i < items.size() - 1 && adapter.dividerEnabled);
            // The position is what the click listener receives, so it has to match the index in
            // adapter.items.
            item.setPosition(i);
            // The item is added at index i, so the child order follows the adapter's list order.
            addView(item, i);
        }
    }
}
