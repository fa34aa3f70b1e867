/*
 * Forwards an item click in an AlertDialog list to the builder's item listener, passing the row
 * position as the which argument, and then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final ThinkDialogFragment.Builder params;
    public final Dialog dialog;

    public ItemClickListener(ThinkDialogFragment.Builder params, AlertDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DialogInterface.OnClickListener onItemClickListener = params.onItemClickListener;
        // With no item listener, the click is ignored and the dialog stays open.
        if (onItemClickListener != null) {
            final Dialog dialog = this.dialog;
            onItemClickListener.onClick(dialog, position);
            dialog.dismiss();
        }
    }
}
