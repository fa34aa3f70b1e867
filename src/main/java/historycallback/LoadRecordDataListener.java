/*
 * Appends each loaded batch to the activity's record list without clearing it first, then
 * refreshes the adapter; the start callback does nothing.
 */
package historycallback;

import android.annotation.SuppressLint;

import com.welvelix.chatai.record.ui.HistoryActivity;

import java.util.List;

import app.records.LoadRecordDataTask;
import hg.RecordInfo;

/**
 * Written from its caller (HistoryActivity.onResume), like the chat tab's ChatHistoryCallback:
 * the loaded chat records join the screen's record list, which its adapter shows.
 */
public final class LoadRecordDataListener implements LoadRecordDataTask.LoadRecordListener {

    public final HistoryActivity activity;

    public LoadRecordDataListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onRecordsLoaded(List<RecordInfo> records) {
        if (records != null) {
            // The adapter reads this same list, so notifyDataSetChanged then redraws every row. A
            // null result changes nothing, not even the adapter.
            activity.records.addAll(records);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
