/*
 * Routes a dialog button click to one of four handlers chosen by the action code, passing the
 * stored target and an extra argument, each cast to the types that handler needs.
 */
package app.dialog2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.ui.activity.ConversationInfoDialogCoroutine;
import com.welvelix.ui.activity.MarkUnreadMessageActivity;

import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothPermissionDialogFragment;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final Object target;
	public final Object extra;

	public DialogClickListener(int action, Object target, Object extra) {
		this.action = action;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Code 0 sends extra as the account string to onLoginAgain; 1 pairs an activity with a
		// conversation, 2 a fragment activity with the permission dialog, and any other code a
		// scheduled-messages fragment with one message. Mismatched types throw ClassCastException.
		switch (action) {
			case 0:
				LicenseDialogs.AlreadyPurchasedDialog dialog1 = (LicenseDialogs.AlreadyPurchasedDialog) target;
				String account = (String) extra;
				int defaultCode = LicenseDialogs.AlreadyPurchasedDialog.defaultCode;
				dialog1.onLoginAgain(account);
				return;
			case 1:
				ConversationInfoDialogCoroutine.copyPhoneNumber((MarkUnreadMessageActivity) target, (Conversation) extra, dialog, which);
				return;
			case 2:
				CarBluetoothPermissionDialogFragment.onOpenSettingsClick((FragmentActivity) target, (CarBluetoothPermissionDialogFragment) extra, dialog, which);
				return;
			default:
				ScheduledMessagesFragment.onDialogClick((ScheduledMessagesFragment) target, (ScheduledMessage) extra, dialog, which);
		}
	}
}
