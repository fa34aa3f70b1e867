/*
 * Passes drags of the dismiss layout on to the toolbar scroll listener. When a receives a distance
 * above 10, it calls handleScroll on the scroll view with the fixed values 0 and 1000, and ignores
 * distances of 10 or less.
 */
package app.dragdismiss;

import androidx.core.widget.NestedScrollView;

import dragscroll.ToolbarScrollListener;
import xyz.fenvaria.android.drag_dismiss.view.ElasticDragDismissFrameLayout;

public final class ScrollProgressListener extends ElasticDragDismissFrameLayout.c {
    public final ToolbarScrollListener scrollListener;
    public final NestedScrollView scrollView;

    public ScrollProgressListener(ToolbarScrollListener scrollListener, NestedScrollView scrollView) {
        this.scrollListener = scrollListener;
        this.scrollView = scrollView;
    }

    @Override
    public final void a(float dragDistance) {
        if (dragDistance > 10) {
            scrollListener.handleScroll(scrollView, 0, 1000);
        }
    }
}
