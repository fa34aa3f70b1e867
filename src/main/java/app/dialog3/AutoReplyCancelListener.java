/*
 * Click handler for the auto-reply dialog's cancel button. It hides the keyboard, logs whether an
 * edit or an add was abandoned, and closes the dialog.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

public final class AutoReplyCancelListener implements View.OnClickListener {
	public final AutoReplyDialogFragment dialog;
	public final Bundle arguments;
	public final long autoReplyId;

	public AutoReplyCancelListener(AutoReplyDialogFragment dialog, Bundle args, long id) {
		this.dialog = dialog;
		this.arguments = args;
		this.autoReplyId = id;
	}


	@Override
	public final void onClick(View view) {
		int editFlag = AutoReplyDialogFragment.DEFAULT_VALUE;
		com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.dialog.getBinding().etAutoReplyMessageMsg);
		boolean isEdit = true;
		// Edit mode needs both an arguments bundle and an id other than -1. The confirm listener
		// and the dialog title use the same test.
		if ((this.arguments != null) && this.autoReplyId != -1L) {
			editFlag = 1;
		} else {
			editFlag = 0;
		}

		if (editFlag == 0) {
			isEdit = false;
		}

		if (isEdit) {
			Analytics.getInstance().logEvent("CLK_CancelEditAutoReplyMessageContent", null);
		} else {
			Analytics.getInstance().logEvent("CLK_CancelAddAutoReply", null);
		}

		this.dialog.dismissAllowingStateLoss();
	}
}
