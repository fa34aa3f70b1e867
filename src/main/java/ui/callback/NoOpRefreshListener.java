/*
 * Swipe-to-refresh listener whose onRefresh does nothing, so a pull gesture starts no reload.
 */
package ui.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NoOpRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public final void onRefresh() {

    }
}
