/*
 * Posts one piece of user feedback as a URL-encoded form in the background and reports the start
 * and the result to an optional Callback on the main thread. onPreExecute, doInBackground and
 * onPostExecute run in that AsyncTask order. The public extraInfo, attachments and listener fields
 * are read by those steps, so they must be set before execute(). The result is true only when the
 * server answers HTTP 200; a missing server address or an IOException yields false.
 */
package oi;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.concurrent.ThLogger;
import feedback.FeedbackManager;

/**
 * Sends one feedback to the feedback server as a form post. The server address is the
 * "server_url" setting of the "feedback_config" preferences; without it nothing is sent.
 */
public final class SubmitFeedbackTask extends AsyncTask<Void, Void, Boolean> {
    private static final ThLogger LOG = new ThLogger("SubmitFeedbackTask");

    private final Context context;
    private final String content;
    private final String contactMethod;
    private final String feedbackType;
    private final boolean hasLog;

    /**
     * Null leaves extra_info out of the form.
     */
    public String extraInfo;
    /**
     * Null sends no attachment parameters at all.
     */
    public List<File> attachments;
    public Callback listener;

    public SubmitFeedbackTask(Context context, String content, String contactMethod, boolean hasLog) {
        // Delegates with a null feedbackType, so the type parameter is left out of the form.
        this(content, contactMethod, null, context, hasLog);
    }

    public SubmitFeedbackTask(String content, String contactMethod, String feedbackType, Context context, boolean hasLog) {
        // Keeps only the application context, so a task still running after its screen closes
        // holds no activity.
        this.context = context.getApplicationContext();
        this.content = content;
        this.contactMethod = contactMethod;
        this.feedbackType = feedbackType;
        this.hasLog = hasLog;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onSubmitStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String serverUrl = context.getSharedPreferences("feedback_config", Context.MODE_PRIVATE)
                .getString("server_url", null);
        // Returns before any network work, and the listener then receives false.
        if (serverUrl == null) {
            return false;
        }
        // Uri.Builder serves only to percent-encode the pairs. No scheme or path is set, so the
        // encoded query alone becomes the request body.
        Uri.Builder form = new Uri.Builder()
                .appendQueryParameter("content", content)
                .appendQueryParameter("contact", contactMethod)
                .appendQueryParameter("has_log", String.valueOf(hasLog));
        if (feedbackType != null) {
            form.appendQueryParameter("type", feedbackType);
        }
        if (extraInfo != null) {
            form.appendQueryParameter("extra_info", extraInfo);
        }
        FeedbackManager.InitParamsCallback params = FeedbackManager.getInstance(context).initParamsCallback;
        if (params != null) {
            form.appendQueryParameter("app", params.getInternalAppName());
        }
        if (attachments != null) {
            for (File file : attachments) {
                // Only each file's name is sent, repeated under the same key, for example
                // attachment=a.txt&attachment=b.log.
                form.appendQueryParameter("attachment", file.getName());
            }
        }
        // For content "hi there", contact "a@b" and hasLog false, the body is
        // content=hi%20there&contact=a%40b&has_log=false.
        byte[] body = form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The stream is closed before getResponseCode(), which then completes the request and
            // waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any other status, including 201 or 204, counts as failure.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            LOG.logError("Fail to submit feedback", e);
            return false;
        } finally {
            // The connection is still null when new URL threw MalformedURLException (an
            // IOException caught above), so the guard avoids a NullPointerException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        // Runs on the main thread with the doInBackground result, which every path sets to true or
        // false.
        if (listener != null) {
            listener.onSubmitFinished(isSuccess);
        }
    }

    /** Told when the submit starts and how it ended. */
    public abstract static class Callback {
        public void onSubmitStart() {
        }

        public void onSubmitFinished(boolean isSuccess) {
        }
    }
}
