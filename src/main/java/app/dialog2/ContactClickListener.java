/*
 * Routes a dialog button click to one of four handlers, chosen by the action code given at
 * construction, and casts the stored target to the type that handler expects.
 */
package app.dialog2;

import android.content.DialogInterface;

import xyz.fenvaria.messenger.activity.main.MainNavigationMessageListActionDelegate;
import xyz.fenvaria.messenger.fragment.message.SmartReplyManager;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

public final class ContactClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final Object target;

	public ContactClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Code 0 calls onContactUs, 1 and 2 pass the dialog and button index on, and any other
		// value goes to the account fragment handler; a target of the wrong type throws
		// ClassCastException.
		switch (action) {
			case 0:
				LicenseDialogs.AlreadyPurchasedDialog dialog1 = (LicenseDialogs.AlreadyPurchasedDialog) target;
				int defaultCode = LicenseDialogs.AlreadyPurchasedDialog.defaultCode;
				dialog1.onContactUs();
				return;
			case 1:
				MainNavigationMessageListActionDelegate.onDialogClick((MainNavigationMessageListActionDelegate) target, dialog, which);
				return;
			case 2:
				SmartReplyManager.onDialogClick((SmartReplyManager) target, dialog, which);
				return;
			default:
				MyAccountFragment.onDialogClick((MyAccountFragment) target, dialog, which);

		}
	}
}
