/*
 * Loads saved chat records off the UI thread and hands them to an optional listener. onPreExecute
 * calls onStart, doInBackground turns each file in the record directory into a RecordInfo, and
 * onPostExecute passes the result to onRecordsLoaded. The listener must be set before execute for
 * onStart to fire.
 */
package app.records;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvelix.chatai.model.Message;

import app.concurrent.AppContextHolder;
import hg.RecordInfo;
import message.store.MessageRecordUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.stream.Collectors;

/**
 * @description This class is used to load chat records and uses Async Task
 */
public final class LoadRecordDataTask extends AsyncTask<Void, Void, List<RecordInfo>> {
    public static final int MODE_DEFAULT = 0;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public LoadRecordDataTask(Context context) {
        this.context = context;
    }

    public interface LoadRecordListener {
        void onStart();

        void onRecordsLoaded(List<RecordInfo> records);
    }

    /**
     * Both callbacks skip silently while this is null.
     */
    public LoadRecordListener listener;

    @Override
    public final List<RecordInfo> doInBackground(Void... voids) {
        List<RecordInfo> records = new ArrayList<>();
        File file = new File(MessageRecordUtils.getDataDir(AppContextHolder.context), "record");
        File[] files;
        // A missing record directory returns null, not an empty list, so onRecordsLoaded must
        // accept null.
        if (!file.exists()) {
            records = null;
        } else {
            files = file.listFiles();
            // listFiles gives null on an I/O error; that case and an empty directory both end in
            // an empty list.
            if (files != null && files.length > 0) {
                for (File dataFile : files) {
                    Queue<Message> messages = MessageRecordUtils.loadMessages(dataFile.getName());
                    List<Message> copyQueue = new ArrayList<>(messages);// Create an independent copy
                    // Files with no messages are skipped.
                    if (copyQueue.size() > 0) {
                        List<Message> sortedList = (List<Message>) copyQueue.stream().sorted(Comparator.comparingLong(
                            new SendDateKeyExtractor()).reversed()
                        ).collect(Collectors.toList());
                        // After the descending sort the first message is the newest, so recordDate
                        // is the latest send date: send dates 100, 300, 200 give 300.
                        RecordInfo recordInfo = new RecordInfo(sortedList, dataFile.getName(), sortedList.get(0).getSendDate(), null);
                        Log.d("LoadRecordDataTask", "Data is :" + recordInfo.recordDate);
                        records.add(recordInfo);
                    }
                }
            }
            records.sort(Comparator.comparing(new RecordFieldExtractor()));
            // The result ends newest first; this sort runs last and decides the order.
            Collections.sort(records, (o1, o2) -> Long.compare(o2.recordDate, o1.recordDate));
        }
        return records;
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final void onPostExecute(List<RecordInfo> records) {
        if (listener != null) {
            listener.onRecordsLoaded(records);
        }
    }
}
