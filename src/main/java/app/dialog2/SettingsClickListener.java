/*
 * Routes a dialog button click to one of four handlers chosen by the action code, casting the
 * stored target to the type that handler expects.
 */
package app.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.fragment.ListFragment;
import xyz.fenvaria.messenger.view.preference.NotificationAlertsPreference;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final Object target;

	public SettingsClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
				LicenseDialogs.DowngradedLicenseDialog dialog1 = (LicenseDialogs.DowngradedLicenseDialog) target;
				int defaultCode = LicenseDialogs.DowngradedLicenseDialog.defaultCode;
				// getActivity returns null once the fragment is detached; the intent is still
				// built, but nothing starts without an activity.
				Activity activity = dialog1.getActivity();
				Intent intent = new Intent(activity, !com.google.android.play.core.appupdate.d_2.G() ? null : com.google.android.play.core.appupdate.d_2.c_3.getLicenseUpgradeActivity());
				if (activity != null) {
					activity.startActivity(intent);
				}
				// The dialog is dismissed even when no activity was started.
				dialog1.dismiss();
				return;
			case 1:
				ContactDetailActivity.onDialogClick((ContactDetailActivity) target, dialog, which);
				return;
			case 2:
				ListFragment.onDialogClick((ListFragment) target, dialog, which);
				return;
			default:
				// Any code other than 0 to 2 lands here, so an unknown code with the wrong target
				// type throws ClassCastException.
				NotificationAlertsPreference.onDialogClick((NotificationAlertsPreference) target, dialog, which);
		}
	}
}
