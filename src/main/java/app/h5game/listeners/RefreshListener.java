/*
 * Swipe-to-refresh listener whose refresh callback does nothing.
 */
package app.h5game.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh() {
    }
}
