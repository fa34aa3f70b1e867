/*
 * Text watcher on the auto-reply field that shows a length-limit toast after any change leaving
 * 100 or more characters; it never alters the text itself.
 */
package app.dialog3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import xyz.fenvaria.messenger.R;

public final class AutoReplyLengthWatcher implements TextWatcher {
	public final AutoReplyDialogFragment dialog;

	public AutoReplyLengthWatcher(AutoReplyDialogFragment dialog) {
		this.dialog = dialog;
	}


	@Override
	public final void afterTextChanged(Editable s) {
		// The toast repeats on every further edit at or above 100, including deletions that still
		// leave 100 characters.
		if (s != null && s.length() >= 100) {
			Context context = this.dialog.getContext();
			if (context != null) {
				Toast.makeText(context, R.string.auto_reply_length_limit, Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
