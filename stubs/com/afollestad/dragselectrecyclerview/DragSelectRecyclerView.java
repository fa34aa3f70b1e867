// Stand-in for afollestad drag-select-recyclerview 1.x's DragSelectRecyclerView (the served 2.x
// has no such class): a RecyclerView. Only the view class, so layouts inflate and bindings compile.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain RecyclerView without the drag-to-select that the real class adds.
 */
public class DragSelectRecyclerView extends RecyclerView {

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
