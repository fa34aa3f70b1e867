/*
 * Builds a confirmation with AlertDialog.Builder. The negative button has no handler and only
 * dismisses the dialog. The positive button hands the reset to the listener field, which the
 * caller sets after creating the fragment.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;

/**
 * Written from its caller (the chat history screen's delete button, HistoryActivity): asks before
 * the reset; its confirm button hands the reset to the listener.
 */
public class ResetDialogFragment extends ThinkDialogFragment {

    public interface ResetListener {
        void onReset();
    }

    public ResetListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.chat_ai_history_reset)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // With no listener set, confirming closes the dialog and nothing is reset.
                    if (listener != null) {
                        listener.onReset();
                    }
                })
                .create();
    }
}
