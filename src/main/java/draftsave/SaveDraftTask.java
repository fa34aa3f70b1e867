/*
 * Writes one draft record to disk as JSON, meant to run as a Runnable. It resolves the app data
 * directory's "record" folder, removes any existing folder for the draft's recordId, and creates
 * it anew. Into it goes record_expert_<recordId>.json holding the expert info and every message;
 * for recordId "abc" the file is <dataDir>/record/abc/record_expert_abc.json. Failures are logged,
 * and no exception leaves run.
 */
package draftsave;

import android.util.Log;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.chatai.model.Message;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import hg.RecordInfo;
import message.store.MessageRecordUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SaveDraftTask implements Runnable {

    /**
     * Shared by every task; it logs exceptions thrown while building or writing the JSON.
     */
    public static final ThLogger logger = new ThLogger("SaveDraftTask");
    /**
     * The record to save; run does nothing when it is null.
     */
    public final RecordInfo draft;

    public SaveDraftTask(RecordInfo recordInfo) {
        this.draft = recordInfo;
    }

    @Override
    public void run() {
        if (draft == null) {
            return;
        }
        File sourceDir = MessageRecordUtils.getDataDir(AppContextHolder.context);
        File sourceFile = new File(sourceDir, "record");
        if (!sourceFile.exists()) {
            // A failure to create the record root is only logged; the later mkdirs on the record
            // folder then fails too, and run returns.
            if (!sourceFile.mkdirs()) {
                Log.e("SaveDraftTask", "getSourceDir: make dir record failed!");
            }
        }

        File currentFile = new File(sourceFile, draft.recordId);
        if (currentFile.exists()) {
            // An existing record folder is removed through MessageRecordUtils.deleteRecord; if
            // deletion fails the folder stays, so the mkdirs below returns false and the draft is
            // not saved.
            if (MessageRecordUtils.deleteRecord(draft.recordId)) {
                currentFile = new File(sourceFile, draft.recordId);
            }
        }
        // mkdirs returns false both on failure and when the folder already exists, so saving goes
        // on only into a folder this call just created.
        if (!currentFile.mkdirs()) {
            return;
        }
        // The file name embeds the recordId, for example "record_expert_abc.json" for id "abc".
        String pageFileName = String.format("record_expert_%s.json", draft.recordId);
        File pageFile = new File(currentFile, pageFileName);
        // The page file only exists here if something created it after mkdirs; this branch
        // rebuilds the same record/<name> path and empties it before writing.
        if (pageFile.exists()) {
            String recordName = currentFile.getName();
            File recordRoot = new File(MessageRecordUtils.getDataDir(AppContextHolder.context), "record");
            if (!recordRoot.exists() && !recordRoot.mkdirs()) {
                Log.e("MessageRecordUtils", "getSourceDir: make dir record failed!");
            }
            File recordDir = new File(recordRoot, recordName);
            if (!recordDir.exists() && !recordDir.mkdirs()) {
                Log.e("MessageRecordUtils", "getSourceDir: make dir record currentFile failed!");
            }
            // deleteAllInDir clears the folder's contents but keeps the folder, so the page file
            // can be created again inside it.
            boolean success = com.blankj.utilcode.util.FileUtils.deleteAllInDir(recordDir);
            if (success) {
                pageFile = new File(currentFile, pageFileName);
            }
        }
        BufferedWriter bw = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile returns false if the file already exists, and then nothing is written.
            if (pageFile.createNewFile()) {
                JSONObject object;
                try {
                    object = new JSONObject();
                    object.put("expert_info", draft.expertInfo);
                    JSONArray messagesArray = new JSONArray();
                    for (Message message : draft.messages) {
                        JSONObject msgJson = new JSONObject();
                        msgJson.put("id", message.getId());
                        msgJson.put("isRecord", message.isRecord());
                        msgJson.put("messageType", message.getMessageType());
                        msgJson.put("msg", message.getMsg());
                        msgJson.put("sendDate", message.getSendDate());
                        msgJson.put("token", message.getToken());
                        messagesArray.put(msgJson);
                    }
                    object.put("message", messagesArray);
                    // Append mode has no effect on the result because createNewFile has just made
                    // the file empty.
                    fileOutputStream = new FileOutputStream(pageFile, true);
                    outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
                    bw = new BufferedWriter(outputStreamWriter);
                    bw.write(object.toString());
                    bw.flush();
                } catch (Exception exception) {
                    logger.logError(null, exception);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            }
        } catch (IOException e) {
            // Only an IOException from createNewFile reaches here; it is printed, not reported.
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter also closes the OutputStreamWriter and FileOutputStream
            // it wraps.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
