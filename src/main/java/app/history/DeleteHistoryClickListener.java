/*
 * Deletes one history record on click. It removes the stored record by its recordId, drops the
 * same entry from the items list, refreshes the adapter and closes the popup. The position must
 * still be a valid index into items, or get throws IndexOutOfBoundsException.
 */
package app.history;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import message.store.MessageRecordUtils;
import hg.RecordInfo;
import ui.history.HistoryAdapter;

public final class DeleteHistoryClickListener implements View.OnClickListener {
    public final List items;
    public final int position;
    public final HistoryAdapter adapter;
    public final PopupWindow popupWindow;

    public DeleteHistoryClickListener(ArrayList<RecordInfo> items, int position, HistoryAdapter adapter, PopupWindow popupWindow) {
        this.items = items;
        this.position = position;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The store is deleted first because the recordId is read from the list entry that the
        // next line removes.
        MessageRecordUtils.deleteRecord(((RecordInfo) items.get(position)).recordId);
        items.remove(position);
        // The whole data set is refreshed because removing one entry shifts the position of every
        // later entry.
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
