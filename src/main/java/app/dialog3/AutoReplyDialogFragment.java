/*
 * Non-cancelable dialog for adding or editing one auto-reply message. Its arguments carry an id
 * and the existing text; an id of -1, or no arguments at all, means add. The view binding is
 * created lazily and reached through getBinding by the length watcher and by the cancel and
 * confirm listeners wired in onViewCreated. The confirmed text goes to the host activity through
 * AutoReplyCallback.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.DialogFragmentAutoReplyMessageBinding;

public class AutoReplyDialogFragment extends BaseAppDialogFragment<FragmentActivity> {
	public static final int DEFAULT_VALUE = 0;

	public DialogFragmentAutoReplyMessageBinding binding = null;

	// Inflates the binding lazily on first access
	public final DialogFragmentAutoReplyMessageBinding getBinding() {
		if (this.binding == null) {
			this.binding = DialogFragmentAutoReplyMessageBinding.inflate(this.getLayoutInflater());
		}

		return this.binding;
	}


	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
		this.setStyle(1, 0);
	}


	@Override
	public final View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		View root = this.getBinding().getRoot();


		return root;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding releases the old view tree; a later getBinding call inflates a new
		// one.
		this.binding = null;
	}

	@Override
	public final void onStart() {
		super.onStart();
		Dialog dialog = this.getDialog();
		if (dialog == null) {
			return;
		}

		Window window = dialog.getWindow();
		if (window == null) {
			return;
		}

		// Width is 78% of the screen width, truncated, so a 1080-pixel-wide screen gives 842
		// pixels. The height stays as the window already had it.
		window.setLayout((int) ((float) this.getResources().getDisplayMetrics().widthPixels * 0.78F), window.getAttributes().height);
	}

	@Override
	public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With back press and outside touch disabled, only the cancel and confirm buttons close
		// the dialog.
		this.setCancelable(false);
		Bundle arguments = this.getArguments();
		long id = -1L;
		long autoReplyId = id;
		if (arguments != null) {
			// A bundle lacking this key yields 0 from getLong, which is not -1 and so counts as an
			// edit id.
			autoReplyId = arguments.getLong("auto_reply_id");
			this.getBinding().tvAutoReplyMessageTitle.setText(autoReplyId != -1L ? R.string.edit_auto_reply : R.string.add_auto_reply);
			String autoReplyMessage = arguments.getString("auto_reply_message");
			this.getBinding().etAutoReplyMessageMsg.setText(autoReplyMessage);
		}

		this.getBinding().etAutoReplyMessageMsg.addTextChangedListener(new AutoReplyLengthWatcher(this));
		this.getBinding().tvAutoReplyMessageCancel.setOnClickListener(new AutoReplyCancelListener(this, arguments, autoReplyId));
		this.getBinding().tvAutoReplyMessageConfirm.setOnClickListener(new AutoReplyConfirmListener(this, arguments, autoReplyId));
	}

	/**
	 * Implemented by the host activity; the confirm listener calls exactly one of these after a
	 * non-blank message is entered.
	 */
	public interface AutoReplyCallback {
		void onConfirmAddAutoReplyMessage(String message);

		void onConfirmEditAutoReplyMessage(long autoReplyId, String message);
	}
}
