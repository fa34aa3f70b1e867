/*
 * Forwards a view click to a static handler on one of four unrelated screen types. The target is
 * stored as Object and cast back to the type that kind names when the click arrives.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.view.View;

import xyz.fenvaria.messenger.shared.ui.dialog.GroupMMSUpgradeDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.SelectBlacklistTypeDialog;
import xyz.fenvaria.messenger.view.ScheduledMessageView;

public final class FragmentClickListener implements View.OnClickListener {

    // Selects the target type and click handler
    public final int kind;
    public final Object target;

    /**
     * The caller must pair the target with the matching kind. A mismatched pair is not detected
     * here; it fails with ClassCastException only when the view is clicked.
     */
    public FragmentClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NumberLocationFragment.onButtonClick((NumberLocationFragment) target, view);
                break;
            case 1:
                GroupMMSUpgradeDialogFragment.onButtonClick((GroupMMSUpgradeDialogFragment) target, view);
                break;
            case 2:
                SelectBlacklistTypeDialog.handleConfirmClick((SelectBlacklistTypeDialog) target, view);
                break;
            // Kinds 3 and above, and negative kinds, all expect a ScheduledMessageView target.
            default:
                ScheduledMessageView.onCancelClick((ScheduledMessageView) target, view);
                break;
        }
    }
}
