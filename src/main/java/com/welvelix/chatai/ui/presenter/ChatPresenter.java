/*
 * Keeps the conversation and the session's history record, and turns each pending-reply
 * placeholder into an HTTP request. uploadMessage must run first for a session: it creates the
 * record that requestReply and addToHistory read. It also adds normal messages to recentMessages,
 * and for a PARSING message it posts that whole list. OkHttp answers on its own thread, and the
 * outcome goes through runOnUiThread to a ChatRequestCallback tagged with the placeholder's id.
 * addToHistory saves a copy of the record on one background thread.
 */
package com.welvelix.chatai.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.concurrent.AppContextHolder;
import app.mvp.BasePresenter;
import app.pair.NamedFlag;

import chat2.ChatApiClient;
import chat2.ChatRequestCallback;

import com.welvelix.chatai.model.Message;
import com.welvelix.chatai.model.MessageType;
import com.welvelix.chatai.ui.bean.ExpertInfo;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import contract.ChatContract;
import contract.ChatView;

import draftsave.SaveDraftTask;

import hg.RecordInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvaria.messenger.R;

/**
 * The chat screen's presenter. A question (SELF message) joins the conversation; the pending
 * reply (PARSING message) that follows it asks the chat AI server for an answer, which reaches
 * the view under the pending message's id. Every message goes to the session's history record.
 */
public class ChatPresenter extends BasePresenter<ChatView> implements ChatContract {

    private static final String CHAT_API_URL = "https://chat-api.example/v1/chat/completions";
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * One thread serves every presenter, so history saves run one after another in submission
     * order.
     */
    private static final ExecutorService historyExecutor = Executors.newSingleThreadExecutor();

    /** The conversation so far, sent with each question. */
    private final List<Message> recentMessages = new ArrayList<>();
    private RecordInfo record;

    /**
     * Hands the chat server's outcome to the presenter's view.
     */
    public static final class ReplyCallback implements ChatApiClient.Callback2 {
        public final ChatPresenter this$0;

        public ReplyCallback(ChatPresenter presenter) {
            this.this$0 = presenter;
        }

        /** code -1 is a network failure; others are the server's status or a bad answer. */
        public void onReplyFailed(int code, long usedTime, String conversationId) {
            // The view may be gone by the time the answer arrives, and the failure is then
            // dropped.
            ChatView view = this$0.getView();
            if (view != null) {
                String name = AppContextHolder.context.getString(R.string.chat_ai_reply_failed, code);
                // The flag is true only for code -1, the code requestReply's onFailure gives a
                // transport failure.
                view.onRequestError(new NamedFlag(name, code == -1), conversationId);
            }
        }
    }

    /**
     * Buckets a duration by lower-inclusive bounds: 4 gives 0-5s, 5 gives 5-10s and 30 gives >30s,
     * while negatives fall into 0-5s.
     */
    public static String formatUsedTime(long seconds) {
        if (seconds < 5) return "0-5s";
        if (seconds < 10) return "5-10s";
        if (seconds < 30) return "10-30s";
        return ">30s";
    }

    @Override
    public void resetDailyLimit(Context context) {
        // A new day gives the free messages back.
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The -1 default can never equal a day of year (1 to 366), so the first call always
        // resets. For example, stored day 45 and today 46 writes 46 and three free messages.
        if (prefs.getInt("day_message_send", -1) != today) {
            prefs.edit().putInt("day_message_send", today).putInt("count_message_send_free", 3).apply();
        }
    }

    @Override
    public void uploadMessage(Message message, String sessionId, ExpertInfo expertInfo) {
        // sessionId must not be null. A new session starts an empty record but leaves
        // recentMessages alone; only clearRecentMessages empties that list.
        if (record == null || !sessionId.equals(record.recordId)) {
            record = new RecordInfo(new ArrayList<>(), sessionId, System.currentTimeMillis(),
                    expertInfo == null ? "default" : expertInfo.name);
        }
        // The placeholder itself never joins recentMessages, so its question must be uploaded
        // before it to be part of the request.
        if (message.getMessageType() == MessageType.PARSING) {
            requestReply(message.getId(), expertInfo);
        } else if (message.isNormalMessage()) {
            recentMessages.add(message);
        }
    }

    private void requestReply(String replyId, ExpertInfo expertInfo) {
        ChatRequestCallback requestCallback =
                new ChatRequestCallback(SystemClock.elapsedRealtime(), new ReplyCallback(this), replyId);
        JSONObject body = new JSONObject();
        try {
            JSONArray messages = new JSONArray();
            for (Message m : recentMessages) {
                // Only ROBOT messages count as assistant turns; every other kind is sent as user.
                messages.put(new JSONObject()
                        .put("role", m.getMessageType() == MessageType.ROBOT ? "assistant" : "user")
                        .put("content", m.getMsg()));
            }
            body.put("messages", messages);
            // record is non-null here because uploadMessage created it before calling
            // requestReply.
            body.put("session_id", record.recordId);
            if (expertInfo != null) body.put("expert", expertInfo.name);
        } catch (JSONException e) {
            ChatApiClient.LOG.logError(null, e);
        }
        // The "chat_ai_api_base" setting points the requests at another server.
        String apiBase = AppContextHolder.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getString("chat_ai_api_base", null);
        // Only the base is swapped, and the /v1/chat/completions path is kept after the configured
        // value.
        String url = apiBase == null ? CHAT_API_URL : CHAT_API_URL.replace("https://chat-api.example", apiBase);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> requestCallback.onRequestFailed(new OkHttpException(-1, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so an error response's text goes into
                // the exception.
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    runOnUiThread(() -> requestCallback.onRequestFailed(new OkHttpException(code, text)));
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    // An unparseable body is not treated as a failure: handleResponse gets an
                    // empty object.
                    json = new JSONObject();
                }
                // json is reassigned above, so the lambda needs this effectively final copy.
                JSONObject answer = json;
                runOnUiThread(() -> requestCallback.handleResponse(answer));
            }
        });
    }

    @Override
    public void addToHistory(Message message) {
        // Placeholders never reach the history, and nothing is saved before uploadMessage has made
        // a record.
        if (record == null || message.getMessageType() == MessageType.PARSING) return;
        // A message already present is not added again, but the date still moves and a save still
        // runs.
        if (!record.messages.contains(message)) record.messages.add(message);
        record.recordDate = System.currentTimeMillis();
        // The task gets a copy of the list, so later additions cannot change what a pending save
        // sees.
        historyExecutor.execute(new SaveDraftTask(new RecordInfo(new ArrayList<>(record.messages),
                record.recordId, record.recordDate, record.expertInfo)));
    }

    @Override
    public void clearRecentMessages() {
        // After this, the next reply request carries only messages uploaded afterwards.
        recentMessages.clear();
    }
}
