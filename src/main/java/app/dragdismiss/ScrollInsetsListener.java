/*
 * Keeps the end of the scrolling content clear of the system bars at the bottom by setting the
 * NestedScrollView's bottom padding to the window's bottom inset.
 */
package app.dragdismiss;

import android.annotation.SuppressLint;
import android.view.WindowInsets;

import androidx.core.widget.NestedScrollView;

import xyz.fenvaria.android.drag_dismiss.view.TransparentStatusBarInsetLayout;

/**
 * Helper class for inset listeners
 */
public final class ScrollInsetsListener implements TransparentStatusBarInsetLayout.a_2 {
    public final NestedScrollView scrollView;

    public ScrollInsetsListener(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @SuppressLint("NewApi")
    @Override
    public final void a(WindowInsets insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        // Left, top and right padding are reset to 0 on each call, which replaces any padding the
        // layout gave those sides.
        scrollView.setPadding(0, 0, 0, bottomInset);
    }
}
