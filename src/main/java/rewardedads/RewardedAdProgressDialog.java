/*
 * A cancellable progress dialog with a hidden title and a "please wait" message. Cancelling it
 * reaches the owning controller through its RewardedAdProgressListener and clears the active flag.
 * That stops the poll from showing an ad that becomes ready afterwards.
 */
package rewardedads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;

public class RewardedAdProgressDialog extends ThinkDialogFragment {
    public ProgressDialogListener listener;

    public interface ProgressDialogListener {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The superclass cancel handling runs before the controller is deactivated.
        super.onCancel(dialogInterface);
        ProgressDialogListener dialogListener = listener;
        // With no listener set, cancelling only closes the dialog; any listener other than
        // RewardedAdProgressListener would throw ClassCastException.
        if (dialogListener != null) {
            ((RewardedAdProgressListener) dialogListener).controller.active = false;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated with a null parent, because the builder takes the view as the dialog's content.
        View inflate = View.inflate(getActivity(), R.layout.dialog_rewarded_ad_progress, null);
        ((TextView) inflate.findViewById(text.messenger.sms.messaging.mms.R.id.tv_message))
                .setText(getContext().getString(R.string.please_wait));
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
        builder.titleVisibility = View.GONE;
        builder.contentView = inflate;
        return builder.create();
    }
}
