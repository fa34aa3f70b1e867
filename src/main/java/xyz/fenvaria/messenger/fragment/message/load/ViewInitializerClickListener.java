/*
 * Stateless click listener that forwards every clicked view to
 * ViewInitializerNonDeferred.handleViewClick.
 */
package xyz.fenvaria.messenger.fragment.message.load;

import android.view.View;

public final class ViewInitializerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ViewInitializerNonDeferred.handleViewClick(view);
    }
}
