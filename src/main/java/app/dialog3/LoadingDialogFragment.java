/*
 * Non-cancelable loading dialog with a transparent window background. An optional
 * "loading_message" argument replaces the layout's text; when it is missing or empty, the layout's
 * own text stays.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;

public class LoadingDialogFragment extends ThinkDialogFragment.ActivityDialogFragment {
    public LoadingDialogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout shows, not
                // the dialog's default frame.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return inflater.inflate(R.layout.dialog_fragment_loading_progress, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches cannot close it; whatever showed it must dismiss it.
        setCancelable(false);

        String message = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            message = arguments.getString("loading_message");
        }

        TextView msgTextView = view.findViewById(R.id.wu_loading_progress_msg);
        // TextUtils.isEmpty covers both a missing message and an empty one.
        if (!TextUtils.isEmpty(message)) {
            msgTextView.setText(message);
        }
    }
}
