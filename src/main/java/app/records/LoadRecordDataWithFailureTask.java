/*
 * Loads saved chat records as a background AsyncTask and reports them to a listener that also has
 * a failure callback. onPreExecute calls onStart, doInBackground builds a RecordInfo for each
 * stored record with at least two messages, and onPostExecute passes the list to onRecordsLoaded.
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
import java.util.stream.Collectors;

/**
 * @description This class is used to load chat records and uses Async Task
 */
public final class LoadRecordDataWithFailureTask extends AsyncTask<Void, Void, List<RecordInfo>> {
    public static final int MODE_DEFAULT = 0;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public LoadRecordDataWithFailureTask(Context context) {
        this.context = context;
    }

    public interface LoadRecordWithFailureListener {
        void onStart();

        void onRecordsLoaded(List<RecordInfo> records);

        void onFailure();
    }

    public LoadRecordWithFailureListener listener;

    @Override
    public final List<RecordInfo> doInBackground(Void... voids) {
        List<RecordInfo> records = new ArrayList<>();
        File file = new File(MessageRecordUtils.getDataDir(AppContextHolder.context), "record");
        File[] files;
        if (!file.exists()) {
            // onFailure is called from doInBackground, so it runs on the worker thread, and
            // onRecordsLoaded still follows with null.
            if (listener != null) {
                listener.onFailure();
            }
            records = null;
        } else {
            files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File dataFile : files) {
                    RecordInfo data = MessageRecordUtils.loadRecord(dataFile.getName());
                    // Records that fail to load or hold fewer than two messages are left out.
                    if (data != null && data.messages.size() > 1) {
                        List<Message> sortedList = (List<Message>) data.messages.stream().sorted(Comparator.comparingLong(
                            new KeyedSendDateExtractor(LoadRecordDataWithFailureTask.MODE_DEFAULT)).reversed()
                        ).collect(Collectors.toList());
                        // The sorted list goes into a new RecordInfo whose recordDate is the send
                        // date of the first, newest message: send dates 100, 300, 200 give 300.
                        RecordInfo recordInfo = new RecordInfo(sortedList, dataFile.getName(), sortedList.get(0).getSendDate(), null);
                        // Logs the loaded record's stored date, which can differ from the
                        // recomputed one just added.
                        Log.d("LoadRecordDataTask", "Data is :" + data.recordDate);
                        records.add(recordInfo);
                    }
                }
            }
            records.sort(Comparator.comparing(new KeyedExtractor(LoadRecordDataWithFailureTask.MODE_DEFAULT)));
            // The result ends newest first; this descending sort runs last and decides the final
            // order.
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
