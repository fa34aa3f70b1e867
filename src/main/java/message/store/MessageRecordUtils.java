/*
 * Stores chat records as JSON files under files/data/record, one directory per record name, and
 * reads or deletes them. loadMessages and loadRecord both locate the directory by exact name with
 * FileNameMatcher and read every regular file whose path ends in json. loadMessages deserializes a
 * Gson Queue of Message, and loadRecord builds a RecordInfo from an org.json object. The context
 * comes from AppContextHolder.context, so that field must be set before any call.
 */
package message.store;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.welvelix.chatai.model.Message;
import com.welvelix.chatai.model.MessageType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.concurrent.AppContextHolder;
import hg.RecordInfo;

public final class MessageRecordUtils {

    /**
     * Resolves the app's private files/data directory; the callers append record and the record
     * name below it.
     */
    public static File getDataDir(Context context) {
        return new File(context.getFilesDir(), "data");
    }

    /**
     * Returns the queue parsed from the record directory, or an empty LinkedList when the
     * directory or a usable file is missing; it never returns null.
     */
    public static Queue<Message> loadMessages(String recordName) {
        Queue<Message> queue = null;
        File dataDir = MessageRecordUtils.getDataDir(AppContextHolder.context);
        File recordRoot = new File(dataDir, "record");
        // Without the record root the method goes straight to the empty result.
        if(recordRoot.exists()) {
            File[] recordDirs = recordRoot.listFiles();
            // listFiles returns null when record is not a directory or cannot be read, and
            // requireNonNull then throws NullPointerException to the caller.
            Objects.requireNonNull(recordDirs);
            // findAny with FileNameMatcher picks the entry whose name equals recordName exactly. A
            // plain file of that name would also match, but its listFiles below returns null and
            // the empty result follows.
            File recordDir = (File)Arrays.stream(recordDirs).filter(new FileNameMatcher(recordName)).findAny().orElse(null);
            if(recordDir != null) {
                File[] recordFiles = recordDir.listFiles();
                if(recordFiles != null) {
                    queue = null;
                    for(int index = 0; index < recordFiles.length; ++index) {
                        File recordFile = recordFiles[index];
                        if(!recordFile.isDirectory()) {
                            String absolutePath = recordFile.getAbsolutePath();
                            if(absolutePath.endsWith("json")) {
                                // Each json file starts from a fresh empty queue, so when several
                                // match, the one read last wins, and File.listFiles gives no fixed
                                // order. A read or parse failure keeps that empty queue.
                                queue = new LinkedList<>();
                                BufferedReader reader = null;
                                try {
                                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(recordFile)));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for(String line = null; true; line = null) {
                                        line = reader.readLine();
                                        if(line == null) {
                                            break;
                                        }
                                        stringBuilder.append(line);
                                    }
                                    // The lines are joined without separators before parsing; Gson
                                    // returns null for an empty file, which the final check turns
                                    // into an empty list.
                                    queue = (Queue<Message>)new GsonBuilder().create().fromJson(stringBuilder.toString(), new MessageQueueToken().getType());
                                }
                                catch(IOException e) {
                                    if(reader != null) {
                                        try {
                                            reader.close();
                                        }
                                        catch(IOException e1) {
                                        }
                                    }
                                }
                                catch(JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null queue, from no directory, no json file or a null Gson result, becomes a new empty
        // LinkedList.
        return queue == null ? new LinkedList<>() : queue;
    }

    /**
     * Builds a RecordInfo from the record directory, or returns null when the directory, a json
     * file or a non-empty message array is missing, or when the last json file processed fails.
     */
    public static RecordInfo loadRecord(String recordName) {
        RecordInfo recordInfo = null;
        File dataDir = MessageRecordUtils.getDataDir(AppContextHolder.context);
        File recordRoot = new File(dataDir, "record");
        if(recordRoot.exists()) {
            File[] recordDirs = recordRoot.listFiles();
            Objects.requireNonNull(recordDirs);
            File recordDir = (File)Arrays.stream(recordDirs).filter(new FileNameMatcher(recordName)).findAny().orElse(null);
            if(recordDir != null) {
                File[] recordFiles = recordDir.listFiles();
                if(recordFiles != null) {
                    recordInfo = null;
                    // The result comes from the last json file in the directory
                    for(int index = 0; index < recordFiles.length; ++index) {
                        File recordFile = recordFiles[index];
                        if(!recordFile.isDirectory()) {
                            String absolutePath = recordFile.getAbsolutePath();
                            if(absolutePath.endsWith("json")) {
                                recordInfo = null;
                                BufferedReader reader = null;
                                try {
                                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(recordFile)));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for(String line = null; true; line = null) {
                                        line = reader.readLine();
                                        if(line == null) {
                                            break;
                                        }
                                        stringBuilder.append(line);
                                    }
                                    JSONObject json = new JSONObject(stringBuilder.toString());
                                    // A missing expert_info falls back to 'default'; a missing
                                    // message array leaves the result null.
                                    String expertInfo = json.optString("expert_info", "default");
                                    JSONArray messages = json.optJSONArray("message");
                                    if(messages != null && messages.length() > 0) {
                                        ArrayList<Message> list = new ArrayList<>();
                                        for(int i = 0; i < messages.length(); ++i) {
                                            JSONObject item = messages.getJSONObject(i);
                                            String id = item.optString("id");
                                            String messageType = item.optString("messageType");
                                            String msg = item.optString("msg");
                                            // Missing fields default through the opt getters:
                                            // false for isRecord and 0 for sendDate and token.
                                            boolean isRecord = item.optBoolean("isRecord");
                                            long sendDate = item.optLong("sendDate");
                                            int token = item.optInt("token");
                                            MessageType type;
                                            // The type name must match one of the seven listed
                                            // constants exactly. Anything else throws
                                            // IllegalStateException, which none of the catch
                                            // blocks below handles, so it leaves loadRecord.
                                            switch(messageType) {
                                                case "ERROR": {
                                                    type = MessageType.ERROR;
                                                    break;
                                                }
                                                case "ROBOT": {
                                                    type = MessageType.ROBOT;
                                                    break;
                                                }
                                                case "SELF": {
                                                    type = MessageType.SELF;
                                                    break;
                                                }
                                                case "SAMPLE": {
                                                    type = MessageType.SAMPLE;
                                                    break;
                                                }
                                                case "PARSING": {
                                                    type = MessageType.PARSING;
                                                    break;
                                                }
                                                case "UPGRADE_PRO": {
                                                    type = MessageType.UPGRADE_PRO;
                                                    break;
                                                }
                                                case "USER_NOT_NET": {
                                                    type = MessageType.USER_NOT_NET;
                                                    break;
                                                }
                                                default: {
                                                    throw new IllegalStateException("Unexpected value: " + messageType);
                                                }
                                            }
                                            Message message = new Message(type, id, msg, sendDate);
                                            message.setRecord(isRecord);
                                            message.setToken(token);
                                            list.add(message);
                                        }
                                        // An empty "message" array never reaches this point, so
                                        // the result stays null for it.
                                        long firstSendDate = list.get(0).getSendDate();
                                        // The record's date is the first message's sendDate:
                                        // messages sent at 100 and 200 give 100.
                                        recordInfo = new RecordInfo(list, recordName, firstSendDate, expertInfo);
                                    }
                                }
                                catch(IOException e) {
                                    if(reader != null) {
                                        try {
                                            reader.close();
                                        }
                                        catch(IOException e1) {
                                        }
                                    }
                                    // A read failure clears any result taken from an earlier json
                                    // file in the same directory.
                                    recordInfo = null;
                                }
                                catch(JsonSyntaxException | JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON is printed and likewise clears the result, so
                                    // only the last json file processed decides what is returned.
                                    recordInfo = null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return recordInfo;
    }

    /**
     * Deletes the named record directory and its contents, and reports whether both steps
     * succeeded.
     */
    public static boolean deleteRecord(String recordName) {
        File dataDir = MessageRecordUtils.getDataDir(AppContextHolder.context);
        File recordRoot = new File(dataDir, "record");
        // A failure to create a missing record root is only logged; the delete below is still
        // attempted.
        if(!recordRoot.exists() && !recordRoot.mkdirs()) {
            Log.e("MessageRecordUtils", "getSourceDir: make dir record failed!");
        }
        File recordFile = new File(recordRoot, recordName);
        // deleteAllInDir empties the directory first; only when it reports success is the
        // directory itself deleted, and the result of that delete is returned.
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(recordFile) ? recordFile.delete() : false;
    }
}
