/*
 * Click handler for the auto-reply dialog's confirm button. It reads the trimmed message and
 * rejects a blank one with a toast, leaving the dialog open. Otherwise it hands the text to the
 * host activity as an add or an edit, then hides the keyboard and dismisses.
 */
package app.dialog3;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import xyz.fenvaria.messenger.R;

public final class AutoReplyConfirmListener implements View.OnClickListener {
	public final AutoReplyDialogFragment dialog;
	public final Bundle arguments;
	public final long autoReplyId;

	public AutoReplyConfirmListener(AutoReplyDialogFragment dialog, Bundle args, long id) {
		this.dialog = dialog;
		this.arguments = args;
		this.autoReplyId = id;
	}


	@Override
	public final void onClick(View view) {
		int editFlag = AutoReplyDialogFragment.DEFAULT_VALUE;
		Activity act = this.dialog.getActivity();
		// Nothing happens while the host activity is missing, finishing or destroyed, since the
		// toast and the callback both need a live activity.
		if (act != null && !act.isFinishing() && !act.isDestroyed()) {
			Editable editable = this.dialog.getBinding().etAutoReplyMessageMsg.getText();
			byte noEdit = 0;
			if (editable == null) {
				Toast.makeText(act, R.string.input_not_empty, Toast.LENGTH_SHORT).show();
			} else {
				// Trimming makes whitespace-only input count as empty; "  hi " is passed on as
				// "hi".
				String message = editable.toString().trim();
				if (message.isEmpty()) {
					Toast.makeText(act, R.string.input_not_empty, Toast.LENGTH_SHORT).show();
				} else {
					if (act instanceof AutoReplyDialogFragment.AutoReplyCallback) {
						editFlag = this.arguments != null && this.autoReplyId != -1L ? 1 : noEdit;
						if (editFlag != 0) {
							Analytics.getInstance().logEvent("CLK_ConfirmEditAutoReplyMessageContent", null);
							((AutoReplyDialogFragment.AutoReplyCallback) act).onConfirmEditAutoReplyMessage(this.autoReplyId, message);
						} else {
							((AutoReplyDialogFragment.AutoReplyCallback) act).onConfirmAddAutoReplyMessage(message);
							Analytics.getInstance().logEvent("CLK_ConfirmAddAutoReply", null);
						}
					}

					// Keyboard hiding and dismissal run whether or not the activity implements the
					// callback.
					com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.dialog.getBinding().etAutoReplyMessageMsg);
					this.dialog.dismissAllowingStateLoss();
				}
			}
		}

	}
}
