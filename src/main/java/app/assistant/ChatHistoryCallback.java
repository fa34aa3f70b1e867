/*
 * Adds each loaded page of history records to the end of the owning chat fragment's list. A null
 * list changes nothing, and onStart is empty, so rows already shown are kept.
 */
package app.assistant;

import java.util.List;

import app.records.LoadRecordDataTask;
import hg.RecordInfo;

/**
 * 历史记录回调
 */
public final class ChatHistoryCallback implements LoadRecordDataTask.LoadRecordListener {

    public final ChatFragment owner;

    public ChatHistoryCallback(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onRecordsLoaded(List<RecordInfo> list) {
        if (list != null) {
            // The insert starts at the old size. For example, 5 existing rows plus 3 loaded rows
            // report positions 5 to 7.
            int start = owner.historyList.size();
            owner.historyList.addAll(list);
            // The appended rows are reported to the adapter as an inserted range.
            owner.historyAdapter.notifyItemRangeInserted(start, list.size());
        }
    }

}
