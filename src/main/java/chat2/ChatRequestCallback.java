/*
 * Turns one chat API result into a call on the presenter's reply callback. A failure passes the
 * network error code and the elapsed time to onReplyFailed. A response is parsed for token usage
 * and for the first choice's message text, which is cleaned of leading newlines. That text is then
 * reported as a success to analytics and the chat view, or failed with code -3 for an empty reply
 * or -2 when no choices were read.
 */
package chat2;

import android.os.SystemClock;

import analytics.Analytics;
import app.base2.Marker;
import app.mvp.BasePresenter;
import app.pair.IntPair;
import contract.ChatView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.chatai.ui.presenter.ChatPresenter;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatRequestCallback implements Marker {

    /**
     * Must come from SystemClock.elapsedRealtime, since both handlers subtract it from that clock.
     */
    public final long startTime;

    public final ChatApiClient.Callback2 callback;

    public final String conversationId;

    /**
     * The callback is stored as Callback2 and cast back to ChatPresenter.ReplyCallback on use; the
     * constructor only accepts that type, so the casts hold.
     */
    public ChatRequestCallback(long startTime, ChatPresenter.ReplyCallback callback, String conversationId) {
        this.startTime = startTime;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    public final void onRequestFailed(OkHttpException exception) {
        long usedTime = (SystemClock.elapsedRealtime() - startTime);
        ChatApiClient.Callback2 callback = this.callback;
        if (callback != null) {
            ((ChatPresenter.ReplyCallback) callback).onReplyFailed(exception.getErrorCode(),
                                                       usedTime,
                                                       this.conversationId);
        }
    }

    public final void handleResponse(JSONObject jsonObject) {
        long usedTime = (SystemClock.elapsedRealtime() - startTime);
        List<String> texts = new ArrayList<>();

        ChatApiClient.LOG.logDebug("chat api response: " + jsonObject);

        IntPair usage = null;
        try {
            // Works on a copy parsed from the text form. A null response becomes the text null,
            // which fails to parse as an object, leaves no texts and gives code -2.
            JSONObject jsonObject2 = new JSONObject(String.valueOf(jsonObject));

            JSONObject usageObject = jsonObject2.optJSONObject("usage");
            if (usageObject != null) {
                int promptTokens = usageObject.optInt("prompt_tokens");
                int completionTokens = usageObject.optInt("completion_tokens");
                int totalTokens = usageObject.optInt("total_tokens");
                // Only the prompt and completion counts are kept, and usage stays null if the
                // response has no usage object.
                usage = new IntPair(promptTokens, completionTokens);
            }

            JSONArray choicesArray = jsonObject2.optJSONArray("choices");
            if (choicesArray != null) {
                // Collects every choice's message content in order, though only the first is used;
                // a missing content yields an empty string.
                for (int i = 0; i < choicesArray.length(); i++) {
                    texts.add(Objects.requireNonNull(choicesArray.getJSONObject(i).optJSONObject("message")).optString("content"));
                }
            } else {
                // A missing choices array is recorded to Crashlytics rather than thrown, and the
                // empty list leads to code -2.
                RuntimeException exception = new RuntimeException("choices: gpt api response json is invalid：" + jsonObject2);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        } catch (JSONException e) {
            ChatApiClient.LOG.logError(null, e);
        }

        if (texts.size() > 0) {
            String reply = texts.get(0);
            // Strips at most two leading newlines: two newlines followed by Hi becomes Hi, but
            // three newlines leave one.
            if (reply.length() > 0 && reply.charAt(0) == '\n') {
                reply = reply.replaceFirst("\n", "");
                if (reply.length() > 0 && reply.charAt(0) == '\n') {
                    reply = reply.replaceFirst("\n", "");
                }
            }

            if (reply.length() > 0) {
                ChatApiClient.Callback2 callback = this.callback;
                if (callback != null) {
                    ChatPresenter.ReplyCallback replyCallback = (ChatPresenter.ReplyCallback) callback;
                    // Example: a start at 10000 ms and a response at 13500 ms give 3500 ms, which
                    // is sent as 3 seconds after integer division.
                    long usedSeconds = usedTime / 1000L;
                    BasePresenter presenter = replyCallback.this$0;
                    String usedTimeText = ChatPresenter.formatUsedTime(usedSeconds);
                    Analytics analytics = Analytics.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("used_time", usedTimeText);
                    analytics.sendEvent("ACT_MsgReplySuccess", params);
                    // The analytics event is sent even when the view is gone, but the reply is
                    // delivered only to a view that is present.
                    ChatView view = (ChatView) presenter.getView();
                    if (view != null) {
                        view.onRequestSuccess(reply, this.conversationId, usage);
                    }
                }
            } else {
                ChatApiClient.Callback2 callback2 = this.callback;
                if (callback2 != null) {
                    ((ChatPresenter.ReplyCallback) callback2).onReplyFailed(-3,
                                                                usedTime,
                                                                this.conversationId);
                }
            }
        } else {
            ChatApiClient.Callback2 callback3 = this.callback;
            if (callback3 != null) {
                ((ChatPresenter.ReplyCallback) callback3).onReplyFailed(-2,
                                                            usedTime,
                                                            this.conversationId);
            }
        }

    }
}
