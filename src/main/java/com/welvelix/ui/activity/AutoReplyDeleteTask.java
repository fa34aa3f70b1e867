/*
 * Deletes one auto-reply message and then updates the list. doInBackground runs on a worker thread
 * and asks DataSource to delete by id. onSuccess runs on the main thread and reads the integer
 * result. A missing or non-positive result shows a toast; otherwise the row leaves the adapter, a
 * neighbouring row is selected and its id is stored in the view model.
 */
package com.welvelix.ui.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.ui.adapter.AutoReplyMessageAdapter;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;

public final class AutoReplyDeleteTask extends ThreadUtils.SimpleTask<Integer> {

    public final AutoReplySettingsActivity activity;
    public final AutoReplyMessageAdapter.AutoReplyItem item;

    public AutoReplyDeleteTask(AutoReplySettingsActivity activity,
                               AutoReplyMessageAdapter.AutoReplyItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Integer doInBackground() throws Throwable {
        // A closing screen returns -1 without touching the data, and onSuccess then treats it as a
        // failure.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return -1;
        }

        return DataSource.INSTANCE.deleteAutoReply(activity, item.autoReply.getId(), false);
    }

    @Override
    public final void onSuccess(Integer result) {
        // Null, 0 and any negative value, including the -1 from the closing check, all take the
        // toast branch.
        if (result == null || result <= 0) {
            Toast.makeText(activity, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
        } else {
            RecyclerView.Adapter<?> recyclerAdapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
            if (recyclerAdapter instanceof AutoReplyMessageAdapter) {
                AutoReplyMessageAdapter adapter = (AutoReplyMessageAdapter) recyclerAdapter;
                // A returned -1 is taken as no row removed, and then the selection and the view
                // model are left as they were.
                int position = adapter.removeItemById(item.autoReply.getId());
                if (position != -1) {
                    // Selects the row above the removed one, or the new first row when the first
                    // row was removed, e.g. deleting row 3 selects row 2.
                    int targetPosition = position > 0 ? position - 1 : 0;
                    adapter.selectItem(targetPosition);
                    // This local shadows the item field, so from here on item is the newly
                    // selected row, not the deleted one. The view model is only updated when the
                    // adapter returns a selection.
                    AutoReplyMessageAdapter.AutoReplyItem item = adapter.getSelectedItem();
                    if (item != null) {
                        activity.getViewModel().updateSelectedAutoReplyMessageId(activity, item.autoReply.getId());
                    }
                }
            }
        }
    }
}
