/*
 * Extends RecyclerView with an optional empty-state view and a switch that blocks touch input. An
 * observer on the current adapter re-checks the empty view after item-count changes, and
 * setAdapter, setEmptyView and setVisibility run the same check. Emptiness comes from the
 * EmptyChecker when one is set, otherwise from the adapter's item count.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ThinkRecyclerView extends RecyclerView {

    public static final int INITIAL_VALUE = 0;

    // Optional custom emptiness check; takes precedence over the adapter's item count
    public EmptyChecker emptyChecker;

    public View emptyView;

    public boolean interactive = true;

    /**
     * Covers the callbacks that can change the item count; moves and in-place item changes leave
     * emptiness unchanged.
     */
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            ThinkRecyclerView.this.updateEmptyViewVisibility();
        }
    };

    public ThinkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Let cells handle touch requests without splitting into multiple MotionEvents
        this.setMotionEventSplittingEnabled(false);

        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.columnWidth});
            attributes.getDimensionPixelSize(0, -1);
            attributes.recycle();
        }
    }

    public void setAutoFitGridLayoutColumnWidth(int width) {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // When not interactive, the event is reported as handled without reaching the list or its
        // children, so scrolling and item taps are blocked.
        return !this.interactive || super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Detaching from the old adapter first keeps its later changes from toggling this list's
        // empty view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Registering an observer fires no callback, so the new adapter's state is checked once
        // here.
        updateEmptyViewVisibility();
    }

    public void setEmptyView(View emptyView) {
        // Setting the view drops any checker, so a custom EmptyChecker must be assigned after this
        // call.
        this.emptyChecker = null;
        this.emptyView = emptyView;
        updateEmptyViewVisibility();
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding the list also hides its empty view; making it visible again re-checks emptiness.
        if (emptyView != null && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            emptyView.setVisibility(View.GONE);
        } else {
            updateEmptyViewVisibility();
        }
    }

    public final void updateEmptyViewVisibility() {
        if (emptyView != null) {
            if (emptyChecker != null) {
                emptyView.setVisibility(emptyChecker.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (getAdapter() != null) {
                // For example, 0 items shows the empty view and 3 items hides it; with no adapter
                // it stays hidden.
                emptyView.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public interface EmptyChecker {
        boolean isEmpty();
    }

}
