/*
 * One dialog click listener shared by several screens, which picks its behavior from the which
 * value fixed at construction. Value 0 dismisses the dialog. Value 1 returns without acting on the
 * dialog. Values 2, 3 and 4 forward the click to the car Bluetooth manager, list fragment and
 * scheduled messages handlers. Any other value forwards it to the auto-reply settings handler.
 */
package license2;

import android.content.DialogInterface;

import com.welvelix.ui.activity.MarkUnreadMessageActivity;

import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.settings.AutoReplySettingsFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int which;

    public DialogButtonListener(int i) {
        which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The constructor's value selects the branch, not the clicked button index i; i is only
        // passed through to the forwarded handlers.
        switch (which) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1: {
                int i2 = MarkUnreadMessageActivity.DEFAULT_INT;
                return;
            }
            case 2:
                CarBluetoothManagerActivity.dismissDialog(dialogInterface, i);
                return;
            case 3:
                ListFragment.Companion.onDialogClick(dialogInterface, i);
                return;
            case 4:
                ScheduledMessagesFragment.onDialogClick(dialogInterface, i);
                return;
            default:
                AutoReplySettingsFragment.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
