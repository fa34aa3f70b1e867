/*
 * Grid layout manager with four columns that refuses vertical scrolling, so the RecyclerView using
 * it never scrolls vertically on its own.
 */
package ui.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FourColumnLayoutManager extends GridLayoutManager {
    public FourColumnLayoutManager(Context context) {
        super(context, 4);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
