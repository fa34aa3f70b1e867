/*
 * Unlike the plain record listener, this one clears the record list when loading starts. It also
 * notifies the adapter even when the result is null, so a null load leaves an empty list on
 * screen.
 */
package historycallback;

import android.annotation.SuppressLint;

import com.welvelix.chatai.record.ui.HistoryActivity;

import java.util.List;

import app.records.LoadRecordDataWithFailureTask;
import hg.RecordInfo;

/**
 * Written from its caller (HistoryActivity.onResume), like the chat tab's ChatListLoadCallback:
 * the record list empties when the load starts and the loaded chat records fill it. The failure
 * call (no record folder) comes from the task's background thread and does nothing.
 */
public final class LoadRecordDataWithFailureListener implements LoadRecordDataWithFailureTask.LoadRecordWithFailureListener {

    public final HistoryActivity activity;

    public LoadRecordDataWithFailureListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Clearing here makes the loaded records replace the old ones instead of joining them.
        activity.records.clear();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onRecordsLoaded(List<RecordInfo> records) {
        if (records != null) {
            activity.records.addAll(records);
        }
        // Called outside the null check, so the cleared list is shown even when nothing was
        // loaded.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}
