/*
 * Keeps the last list items clear of the system bars at the bottom by setting the RecyclerView's
 * bottom padding to the window's bottom inset.
 */
package app.dragdismiss;

import android.annotation.SuppressLint;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

import xyz.fenvaria.android.drag_dismiss.view.TransparentStatusBarInsetLayout;

/**
 * Helper class for inset listeners
 */
public final class RecyclerInsetsListener implements TransparentStatusBarInsetLayout.a_2 {
    public final RecyclerView recyclerView;

    public RecyclerInsetsListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @SuppressLint("NewApi")
    @Override
    public final void a(WindowInsets insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        // Left, top and right padding are reset to 0 on each call, which replaces any padding the
        // layout gave those sides.
        recyclerView.setPadding(0, 0, 0, bottomInset);
    }
}
