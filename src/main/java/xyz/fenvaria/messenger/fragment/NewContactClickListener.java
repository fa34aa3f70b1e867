package xyz.fenvaria.messenger.fragment;

import android.view.View;

/**
 * Stateless click listener that forwards the clicked view to the new-contact click handler.
 */
public final class NewContactClickListener implements View.OnClickListener {

    public NewContactClickListener() {
    }

    @Override
    public final void onClick(View view) {
        NewContactListFragment.onNewContactClick(view);
    }
}
