/*
 * Pairs a target object with a case id so that one click listener type can forward a click, along
 * with the clicked view, to either of two static handlers.
 */
package xyz.fenvaria.messenger.view;

import android.view.View;

import xyz.fenvaria.messenger.shared.ui.dialog.GroupMMSUpgradeDialogFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        // Any id besides 0 casts the target to GroupMMSUpgradeDialogFragment, so that type must be
        // passed with such ids.
        switch (i) {
            case 0:
                ScheduledMessageView.onDeleteClick((ScheduledMessageView) obj, view);
                return;
            default:
                GroupMMSUpgradeDialogFragment.handleClick((GroupMMSUpgradeDialogFragment) obj, view);
                return;
        }
    }
}
