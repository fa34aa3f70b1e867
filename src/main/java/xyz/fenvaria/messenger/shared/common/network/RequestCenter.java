/*
 * Sends the app's HTTP requests to one backend host. It registers, updates and unbinds a user's
 * phone numbers, asks whether numbers are active, fetches media file details, looks up where a
 * number is located, and downloads a raw file to disk. Most methods build a parameter map and pass
 * it, with an anonymous callback, to the shared NetworkManager. The outcome is then either
 * recorded in Settings or turned from the JSON reply into a call on the caller's listener. The
 * update and unbind calls both write the Settings keys "update_user_last_time" and
 * "user_last_active".
 */
package xyz.fenvaria.messenger.shared.common.network;

import android.content.Context;
import android.util.Log;

import app.concurrent.AppContextHolder;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.common.util.LocaleHelper;
import com.welvelix.common.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.fenvaria.messenger.shared.common.network.async.ParseNumberLocationAsyncTask;
import xyz.fenvaria.messenger.shared.common.network.listener.AskForMediaFileResponseCallback;
import xyz.fenvaria.messenger.shared.common.network.listener.DownloadFileResponseCallback;
import xyz.fenvaria.messenger.shared.common.network.listener.OnRequestProcessListener;
import xyz.fenvaria.messenger.shared.common.network.listener.QueryUserResponseCallback;
import xyz.fenvaria.messenger.shared.common.network.request.RequestNumberLocationParameters;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.AskForMediaFileResponseDataInfo;
import xyz.fenvaria.messenger.shared.util.PermissionsUtils;

public class RequestCenter {
    public static final String TAG = "RequestCenter";

    /**
     * Registers the numbers with the backend and records the result in Settings under
     * "completed_initial_user": true on success, false on a network failure. Both strings are
     * dereferenced, so a null phoneNumbers or countryCode throws before any request is made.
     */
    public static Call requestInitialUser(final Context context, String phoneNumbers, String countryCode, String firebaseUserId) {
        String url = RequestConfig.getRequestHost() + "/api/user-phone/create";
        // If either string is empty, no request is sent and the method returns null, so callers
        // must handle a null Call. In that case "completed_initial_user" is left unchanged.
        if (!phoneNumbers.isEmpty() && !countryCode.isEmpty()) {
            HashMap<String, String> bodyMap = new HashMap<>();
            bodyMap.put("phone_numbers", phoneNumbers);
            bodyMap.put("country_code", countryCode);

            // "is_active" reports whether this app is currently the default SMS app, sent as the
            // string "1" or "0".
            String isDefaultSmsAppValue = PermissionsUtils.INSTANCE.isDefaultSmsApp(context) ? "1" : "0";
            bodyMap.put("is_active", isDefaultSmsAppValue);
            bodyMap.put("firebase_user_id", firebaseUserId);
            return NetworkManager.getInstance().postWithJson(url, null, bodyMap, new NetworkResponseCallback() {
                @Override
                public void onSuccess(final Object response) {
                    Log.d(TAG, "requestInitialUser success");

                    // Success here only means the network layer called onSuccess. The response
                    // body is not inspected, so a reply carrying an error code still marks the
                    // user as created.
                    Settings.INSTANCE.setValue(context, "completed_initial_user", true);
                }

                @Override
                public void onFailure(NetworkException e) {
                    Log.e(TAG, "requestInitialUser error: " + e.getMessage());

                    Settings.INSTANCE.setValue(context, "completed_initial_user", false);
                }
            });
        }

        return null;
    }

    /**
     * Asks whether the given numbers are active and reduces the reply to a single boolean. Each
     * path below calls exactly one of the callback's onSuccess or onFailure.
     */
    public static Call requestQueryUsers(String phoneNumbers, String countryCode, final QueryUserResponseCallback callback) {
        String url = RequestConfig.getRequestHost() + "/api/user-phone/get";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone_numbers", phoneNumbers);
        paramsMap.put("country_code", countryCode);

        return NetworkManager.getInstance().get(url, paramsMap, new NetworkResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "requestQueryUser success");
                try {
                    // The response is turned back into text and parsed again, so this works
                    // whether the network layer delivers a String or a JSONObject.
                    JSONObject responseJson = new JSONObject(response.toString());
                    // optInt gives 0 when "code" is missing or not numeric. That 0 is treated like
                    // any other non-200 value and reported as a failure.
                    int errorCode = responseJson.optInt("code");
                    if (errorCode != 200) {
                        callback.onFailure("Request query user failed with code is not 200");
                        return;
                    }

                    JSONObject dataJson = responseJson.optJSONObject("data");
                    if (dataJson == null) {
                        callback.onFailure("Request query user failed: dataJson is null");
                        return;
                    }

                    // A missing or non-boolean "all_active" becomes false, so a malformed data
                    // object reads as "not all active" rather than as a failure.
                    boolean isAllActive = dataJson.optBoolean("all_active");
                    Log.d(TAG, "requestQueryUser success isAllActive: " + isAllActive);

                    callback.onSuccess(isAllActive);
                } catch (JSONException e) {
                    Log.e(TAG, "requestQueryUser json error: " + e.getMessage());
                    callback.onFailure("Request query user failed: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(NetworkException e) {
                Log.e(TAG, "requestQueryUser error: " + e.getMessage());
                callback.onFailure("Request query user failed: " + e.getMessage());
            }
        });
    }

    /**
     * Turns a file key into the file's URL, MIME type and size. Only this description is fetched
     * here; requestDownloadFile is the method that fetches bytes.
     */
    public static Call requestMediaFile(final String fileKey, final AskForMediaFileResponseCallback callback) {
        String url = RequestConfig.getRequestHost() + "/api/media/file";
        HashMap<String, String> paramsMap = new HashMap<String, String>() {
            {
                put("file_key", fileKey);
            }
        };
        return NetworkManager.getInstance().get(url, paramsMap, new NetworkResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d(TAG, "requestHDFile success");
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    int errorCode = responseJson.optInt("code");
                    if (errorCode != 200) {
                        callback.onFailure("Request media file failed");
                        return;
                    }

                    JSONObject dataJson = responseJson.optJSONObject("data");
                    if (dataJson == null) {
                        callback.onFailure("Parse requestMediaFile failed");
                        return;

                    }

                    // Missing fields fall back to an empty string and 0, so a reply without them
                    // still reaches onSuccess with an empty URL and a size of 0.
                    String fileUrl = dataJson.optString("file_url");
                    String mimeType = dataJson.optString("mime_type");
                    long fileSize = dataJson.optLong("file_size");
                    AskForMediaFileResponseDataInfo responseDataInfo = new AskForMediaFileResponseDataInfo();
                    responseDataInfo.setFileUrl(fileUrl);
                    responseDataInfo.setMimeType(mimeType);
                    responseDataInfo.setFileSize(fileSize);

                    callback.onSuccess(responseDataInfo);
                } catch (JSONException e) {
                    Log.e(TAG, "requestMediaFile json error: " + e.getMessage());
                    callback.onFailure("Parse requestMediaFile failed");
                }
            }

            @Override
            public void onFailure(NetworkException e) {
                Log.e(TAG, "requestHDFile error: " + e.getMessage());
                callback.onFailure("error: " + e.getMessage());
            }
        });
    }

    /**
     * Streams the body at fileUrl into savedFile using the shared OkHttp client. The call is
     * enqueued through the Firebase Performance wrapper so the request is measured. Nothing is
     * returned; results arrive only through the callback, on an OkHttp worker thread.
     */
    public static void requestDownloadFile(String fileUrl, File savedFile, final DownloadFileResponseCallback callback) {
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        final File finalSavedFile = savedFile;
        Call call = NetworkManager.getInstance().getOkHttpClient().newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("error: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and reports the HTTP code; for example, a
                // 404 reaches the callback as "error: 404". savedFile is not opened in this case.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure("error: " + response.code());
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                InputStream inputStream = body.byteStream();
                // The file is created or truncated here; if the copy throws, the partial file
                // is deleted and the failure is reported to the callback.
                try {
                    OutputStream outputStream = new FileOutputStream(finalSavedFile);
                    try {
                        // Copies 1 KB at a time until read returns -1 at the end of the stream, so
                        // memory use stays the same however large the file is.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                    } finally {
                        // Closing in finally runs even when a write fails, so the file handle is
                        // released before the catch below deletes the partial file.
                        outputStream.close();
                        inputStream.close();
                    }
                } catch (IOException e) {
                    body.close();
                    finalSavedFile.delete();
                    callback.onFailure("error: " + e.getMessage());
                    return;
                }


                // Reached only when the whole body was copied and both streams closed without an
                // IOException.
                callback.onSuccess(finalSavedFile);
            }
        });
    }

    /**
     * Looks up the location of a phone number, sending the current locale's language and this
     * app's package name along with it. The parsed NumberLocation is passed to the listener.
     */
    public static void requestNumberLocation(RequestNumberLocationParameters parameters,
                                             final OnRequestProcessListener listener) {
        String url = RequestConfig.getRequestHost() + "/api/lookup/number-location";

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("country_code", parameters.getCountryCode());
        requestParams.put("phone_number", parameters.getPhoneNumber());
        requestParams.put("language", StringUtils.emptyIfNull(LocaleHelper.getLocale().getLanguage()));
        // "area_code" is optional; when it is null the key is left out entirely rather than sent
        // empty.
        if (parameters.getAreaCode() != null) {
            requestParams.put("area_code", parameters.getAreaCode());
        }

        requestParams.put("app_id", AppContextHolder.appContext.getPackageName());

        NetworkManager.getInstance().get(url, requestParams, new NetworkResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Unlike the other handlers, this one casts the response directly, so it relies on
                // the network layer delivering a JSONObject for this request.
                JSONObject jsonResponse = (JSONObject) response;
                // Parsing is handed to ParseNumberLocationAsyncTask, and the listener is called
                // from that task's onComplete. The listener therefore hears about success only
                // after the task finishes, not inside this callback.
                ParseNumberLocationAsyncTask task = new ParseNumberLocationAsyncTask(jsonResponse);
                task.setListener(new ParseNumberLocationAsyncTask.OnTaskListener() {

                            @Override
                            public void onStart() {
                                //empty
                            }

                            @Override
                            public void onComplete(NumberLocation numberLocation) {
                                // The listener may be null, in which case both success and failure
                                // go unreported.
                                if (listener != null) {
                                    listener.onSuccess(numberLocation);
                                }
                            }

                        });
                task.execute();

            }

            @Override
            public void onFailure(NetworkException e) {
                if (listener != null) {
                    listener.onFailed(e);
                }
            }
        });
    }

    /**
     * Re-sends the numbers with "is_active" fixed at "1". On success it stores the current epoch
     * milliseconds in "update_user_last_time" and sets "user_last_active" to true; on failure it
     * changes nothing. It has the same empty-string guard and null return as requestInitialUser.
     */
    public static Call requestUpdateUser(final Context context, String phoneNumbers, String countryCode, String firebaseUserId) {
        String url = RequestConfig.getRequestHost() + "/api/user-phone/update";
        if (!phoneNumbers.isEmpty() && !countryCode.isEmpty()) {
            HashMap<String, String> bodyMap = new HashMap<>();
            bodyMap.put("phone_numbers", phoneNumbers);
            bodyMap.put("country_code", countryCode);

            String isActive = "1";
            bodyMap.put("is_active", isActive);
            bodyMap.put("firebase_user_id", firebaseUserId);
            return NetworkManager.getInstance().postWithJson(url, null, bodyMap, new NetworkResponseCallback() {
                @Override
                public void onSuccess(final Object response) {
                    Log.d(TAG, "requestUpdateUser success");

                    Settings.INSTANCE.setValue(context, "update_user_last_time", System.currentTimeMillis());
                    Settings.INSTANCE.setValue(context, "user_last_active", true);
                }

                @Override
                public void onFailure(NetworkException e) {
                    Log.e(TAG, "requestUpdateUser error: " + e.getMessage());
                }
            });
        }

        return null;
    }

    /**
     * Unbinds one number, sending "is_active" and "is_remove" as "1" or "0". There is no
     * empty-input guard, so the request is always handed to NetworkManager. On success it writes
     * the same two keys as requestUpdateUser but sets "user_last_active" to false. For example, an
     * update followed by a successful unbind leaves it false, with the unbind's timestamp.
     */
    public static Call requestUnbindUser(final Context context, RequestNumberLocationParameters parameters,
                                         String firebaseUserId,
                                         boolean isActive,
                                         boolean isRemoveUser) {
        String url = RequestConfig.getRequestHost() + "/api/user-phone/unbind";

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("phone_number", parameters.getPhoneNumber());
        requestParams.put("country_code", parameters.getCountryCode());

        if (parameters.getAreaCode() != null) {
            requestParams.put("area_code", parameters.getAreaCode());
        }
        requestParams.put("is_active", String.valueOf(isActive ? 1 : 0));
        requestParams.put("is_remove", String.valueOf(isRemoveUser ? 1 : 0));
        requestParams.put("firebase_user_id", firebaseUserId);

        return NetworkManager.getInstance().postWithJson(url, null, requestParams, new NetworkResponseCallback() {
            @Override
            public void onSuccess(final Object response) {
                Log.d(TAG, "requestUnbindUser success");

                Settings.INSTANCE.setValue(context, "update_user_last_time", System.currentTimeMillis());
                Settings.INSTANCE.setValue(context, "user_last_active", false);
            }

            @Override
            public void onFailure(NetworkException e) {
                Log.e(TAG, "requestUnbindUser error: " + e.getMessage());
            }
        });
    }
}
