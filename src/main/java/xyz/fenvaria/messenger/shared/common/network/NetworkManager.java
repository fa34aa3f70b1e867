/*
 * Sends HTTP requests through one shared OkHttp client and hands each outcome to a
 * NetworkResponseCallback on the main thread. getInstance lazily builds the single instance.
 * postWithJson, get and putWithFileStream each build a request, enqueue it asynchronously and
 * return the Call so the caller can cancel it. Transport failures become a NetworkException with
 * one of the negative codes. The JSON and GET methods pass the buffered body to handleResponse,
 * which parses it into a JSONObject, while the upload judges success by status alone and reports
 * an empty JSONObject.
 */
package xyz.fenvaria.messenger.shared.common.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {
    /**
     * Local error codes are negative so they never clash with HTTP status codes, which
     * handleResponse passes through unchanged as the exception code.
     */
    public static final int NETWORK_ERROR = -1;

    public static final int TIME_OUT_ERROR = -2;

    public static final int IO_EXCEPTION = -4;

    public static final int JSON_ERROR = -5;

    public static final int DATA_ERROR = -6;

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed instance from any
     * thread.
     */
    private static volatile NetworkManager INSTANCE;

    private final OkHttpClient okHttpClient;

    /**
     * Bound to the main looper, and every result is posted through it, so NetworkResponseCallback
     * methods run on the UI thread rather than on OkHttp's worker threads.
     */
    private final Handler mDeliveryHandler;

    private final static String TAG = "NetworkManager";

    /**
     * Counted in minutes for connect, read and write alike, so a stalled request can wait up to
     * five minutes in each phase before it times out.
     */
    private static final int TIME_OUT = 5;

    private NetworkManager() {
        // Some connection failures are retried by OkHttp itself before any failure reaches the
        // callbacks below.
        okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT, TimeUnit.MINUTES)
                .readTimeout(TIME_OUT, TimeUnit.MINUTES)
                .writeTimeout(TIME_OUT, TimeUnit.MINUTES)
                .build();
        mDeliveryHandler = new Handler(Looper.getMainLooper());
    }

    public static NetworkManager getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each building a client.
        if (INSTANCE == null) {
            synchronized (NetworkManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Requests made directly on the returned client bypass this class's main-thread delivery and
     * error-code mapping.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public boolean isSuccessful(int code) {
        // Only 2xx counts, for example 204 gives true while 199 and 300 give false.
        return code >= 200 && code < 300;
    }

    @Nullable
    public Call postWithJson(
            @Nullable String url,
            @Nullable Map<String, String> requestHeaders,
            @NonNull Map<String, ?> body,
            @NonNull NetworkResponseCallback callback) {
        // Each body entry becomes one top-level key of a single JSON object sent as the request
        // body.
        JSONObject jsonObject = new JSONObject();
        Headers.Builder headerBuilder = null;
        // A null header map leaves the request with no custom headers.
        if (requestHeaders != null) {
            headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                if (entry == null) {
                    continue;
                }
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, ?> entry : body.entrySet()) {
            if (entry == null) {
                continue;
            }
            // A pair that JSONObject rejects is logged and left out, and the remaining pairs are
            // still sent.
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Log.e(TAG, "postWithJson error: " + e.getMessage());
            }
        }
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(
                jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")
        );
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headerBuilder != null) {
            builder.headers(headerBuilder.build());
        }
        Request request = builder.post(requestBody).build();
        // The Call is created separately so it can be returned to the caller for cancellation
        // after enqueueing.
        Call call = okHttpClient.newCall(request);
        // Enqueued asynchronously with Firebase Performance network tracing; both callbacks run on
        // OkHttp threads and hand results to mDeliveryHandler.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                final String error = e.getMessage();
                // Example: a refused connection (ConnectException) gives -1, a
                // SocketTimeoutException gives -2, and any other IOException, such as a cancelled
                // call, gives -4.
                final int code = e instanceof ConnectException ? NETWORK_ERROR :
                        (e instanceof SocketTimeoutException ? TIME_OUT_ERROR : IO_EXCEPTION);
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new NetworkException(code, error));
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.body() != null) {
                        // The body is buffered here on the worker thread, before the close below,
                        // so the main-thread runnable only needs the string, the code and the
                        // message.
                        final String res = response.body().string();
                        mDeliveryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleResponse(response.code(), response.message(),
                                        res, callback);
                            }
                        });
                        // The posted runnable reads only the buffered string and the status code
                        // and message, so closing the response here does not affect it.
                        response.close();
                    }
                } catch (final IOException e) {
                    mDeliveryHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new NetworkException(IO_EXCEPTION, e.getMessage()));
                        }
                    });
                }
            }
        });
        return call;
    }

    @Nullable
    public Call get(
            @NonNull String url,
            @Nullable Map<String, String> queryParams,
            @NonNull NetworkResponseCallback callback) {
        // Query pairs are encoded and appended after any query already in url; for example key q
        // with value a b is added as q=a%20b.
        Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
        if (queryParams != null) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (entry == null) {
                    continue;
                }
                urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String finalUrl = urlBuilder.build().toString();
        // No method is set, so OkHttp sends a GET.
        Request request = new Request.Builder()
                .url(finalUrl)
                .build();
        Call call = okHttpClient.newCall(request);
        // Delivery mirrors postWithJson: the same failure codes, and a buffered body handed to
        // handleResponse on the main thread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                final String error = e.getMessage();
                final int code = e instanceof ConnectException ? NETWORK_ERROR :
                        (e instanceof SocketTimeoutException ? TIME_OUT_ERROR : IO_EXCEPTION);
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new NetworkException(code, error));
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (response.body() != null) {
                        final String res = response.body().string();
                        mDeliveryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handleResponse(response.code(), response.message(),
                                        res, callback);
                            }
                        });
                        response.close();
                    }
                } catch (final IOException e) {
                    mDeliveryHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new NetworkException(IO_EXCEPTION, e.getMessage()));
                        }
                    });
                }
            }
        });
        return call;
    }

    @Nullable
    public Call putWithFileStream(
            @NonNull Context context,
            @NonNull String url,
            @Nullable Map<String, String> requestHeaders,
            @NonNull Uri fileUri,
            @NonNull String mediaType,
            @NonNull NetworkResponseCallback callback) {
        Headers.Builder headersBuilder = null;
        if (requestHeaders != null) {
            headersBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                if (entry == null) {
                    continue;
                }
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The file is never loaded whole into memory: writeTo opens a new stream from the content
        // resolver each time OkHttp writes the body and copies it straight into the sink.
        // contentLength is not overridden, so OkHttp treats the length as unknown.
        RequestBody streamBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                // MediaType.parse returns null for a malformed string, and the request is then
                // sent without a content type.
                return MediaType.parse(mediaType);
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
                    // openInputStream can return null, in which case nothing is written and an
                    // empty body is uploaded.
                    if (inputStream != null) {
                        Okio.source(inputStream);
                        sink.writeAll(Okio.source(inputStream));
                    }
                } catch (IOException e) {
                    Log.e(TAG, "upload file stream error: " + e.getMessage());
                    // A read error aborts the request, which then reports it through onFailure
                    // as the single result.
                    throw e;
                }
            }
        };
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headersBuilder != null) {
            builder.headers(headersBuilder.build());
        }
        Request request = builder.put(streamBody).build();
        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                final String error = e.getMessage();
                final int code = e instanceof ConnectException ? NETWORK_ERROR :
                        (e instanceof SocketTimeoutException ? TIME_OUT_ERROR : IO_EXCEPTION);
                mDeliveryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new NetworkException(code, error));
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Success is decided by status alone. The body is not read, and the response is
                // closed before this method returns.
                try {
                    if (response.isSuccessful()) {
                        mDeliveryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new JSONObject());
                            }
                        });
                    } else {
                        mDeliveryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The HTTP status and reason phrase become the exception code and
                                // message, for example 403 with its reason text.
                                callback.onFailure(new NetworkException(response.code(), response.message()));
                            }
                        });
                    }
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    /**
     * Called on the main thread by the request callbacks; each call ends in exactly one onSuccess
     * or onFailure.
     */
    public final void handleResponse(int code, String message, String responseStr,
                                NetworkResponseCallback callback) {
        // A null or blank body fails with NETWORK_ERROR and an empty message before the status is
        // checked, so even a 500 with no body is reported as -1.
        if (responseStr == null || responseStr.trim().isEmpty()) {
            callback.onFailure(new NetworkException(NETWORK_ERROR, ""));
            return;
        }
        if (isSuccessful(code)) {
            try {
                // Only a JSON object is accepted; a 200 whose body is a JSON array or plain text
                // fails with JSON_ERROR carrying the HTTP message.
                JSONObject json = new JSONObject(responseStr);
                callback.onSuccess(json);
            } catch (JSONException e) {
                callback.onFailure(new NetworkException(JSON_ERROR, message));
            }
        } else {
            // For a non-2xx status with a body, the body text is dropped and the status itself,
            // for example 404, becomes the error code.
            callback.onFailure(new NetworkException(code, message));
        }

    }
}
