package historycallback;

import android.annotation.SuppressLint;

import com.welvelix.chatai.record.ui.HistoryActivity;

import java.util.List;

import app.records.LoadRecordDataTask;
import hg.RecordInfo;

/**
 * Written from its caller (HistoryActivity.onResume): the loaded chat records replace the
 * screen's record list, which its adapter shows.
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
        activity.adapter.updateItem(records);
        activity.adapter.notifyDataSetChanged();
    }
}
