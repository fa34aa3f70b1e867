package historycallback;

import android.annotation.SuppressLint;

import com.welvelix.chatai.record.ui.HistoryActivity;

import java.util.List;

import app.records.LoadRecordDataWithFailureTask;
import hg.RecordInfo;

/**
 * Written from its caller (HistoryActivity.onResume): the loaded chat records replace the
 * screen's record list, which its adapter shows. The failure call (no record folder) comes from
 * the task's background thread; the empty result that follows clears the list.
 */
public final class LoadRecordDataWithFailureListener implements LoadRecordDataWithFailureTask.LoadRecordWithFailureListener {

    public final HistoryActivity activity;

    public LoadRecordDataWithFailureListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onRecordsLoaded(List<RecordInfo> records) {
        activity.adapter.updateItem(records);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}
