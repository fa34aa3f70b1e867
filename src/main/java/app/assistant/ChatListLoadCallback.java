/*
 * Rebuilds the chat fragment's history list from a fresh load. onStart empties the list, the
 * loaded records are added newest first, and either the tip or the history container is shown
 * depending on the result. Failures are ignored.
 */
package app.assistant;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import app.records.LoadRecordDataWithFailureTask;
import hg.RecordInfo;

/**
 * 对话消息回调
 */
public final class ChatListLoadCallback implements LoadRecordDataWithFailureTask.LoadRecordWithFailureListener {

    public final ChatFragment owner;

    public ChatListLoadCallback(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // Clearing the list here makes each load replace the earlier rows rather than add to them.
        owner.historyList.clear();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onRecordsLoaded(List<RecordInfo> list) {
        if (list != null && list.size() > 0) {
            //历史记录列表降序排序
            List<RecordInfo> collect = list.stream().sorted(Comparator.comparingLong((RecordInfo info) -> info.recordDate).reversed()).collect(Collectors.toList());
            owner.historyList.addAll(collect);
            if (owner.historyList.size() > 0) {
                owner.tipContainer.setVisibility(View.GONE);
                owner.historyContainer.setVisibility(View.VISIBLE);
            } else {
                owner.tipContainer.setVisibility(View.VISIBLE);
                owner.historyContainer.setVisibility(View.GONE);
            }
            owner.historyAdapter.notifyDataSetChanged();
        } else {
            // A null or empty result shows the tip in place of the history list.
            owner.tipContainer.setVisibility(View.VISIBLE);
            owner.historyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure() {}
}
