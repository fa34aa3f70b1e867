/*
 * Lets one listener class serve four click handlers: the kind number given at construction picks
 * the handler, which receives the bound target and the clicked view. Kinds 0, 1 and 2 each have
 * their own handler, and every other value goes to the NotificationAlertsPreference handler.
 */
package xyz.fenvaria.messenger.shared.activity;

import android.view.View;

import xyz.fenvaria.messenger.shared.feature.hdmms.HDMMSEnableDialogFragment;
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second in the arguments.
     */
    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // The target is cast to the type its kind expects, so a target of another type throws
        // ClassCastException on click.
        switch (i) {
            case 0:
                QuickMessagePopupActivity.onCallClick((QuickMessagePopupActivity) obj, view);
                return;
            case 1:
                HDMMSEnableDialogFragment.onEnableClick((HDMMSEnableDialogFragment) obj, view);
                return;
            case 2:
                ReminderRequestPermissionDialogFragment.onRequestClick((ReminderRequestPermissionDialogFragment) obj, view);
                return;
            default:
                NotificationAlertsPreference.onPreferenceClick((NotificationAlertsPreference) obj, view);
                return;
        }
    }
}
