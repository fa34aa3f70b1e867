/*
 * Talks to the account server's captcha endpoints: sendVerifyEmail asks the server to mail a code
 * to an address, and verifyEmailCode submits that address with the code for checking. Both build a
 * fresh OkHttp client with 10-second connect, read and write timeouts, run the call synchronously
 * through the Firebase Performance wrapper and include the app's package name in the request. A
 * 200 reply is judged by its JSON "message" field. Any other status has its JSON "code" and
 * "message" turned into a ThinkAccountException, and a body that fails to parse becomes a
 * ThinkAccountException wrapping the JSONException. Both calls block, so they belong off the main
 * thread.
 */
package account.pro;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.WorkerThread;

import app.concurrent.ThLogger;
import app.config.StoreApiConfig;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.common.util.StringUtils;
import com.welvelix.message.business.exception.ThinkAccountException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailVerifier {

    @SuppressLint("StaticFieldLeak")
    public static volatile EmailVerifier instance;
    /**
     * Application context taken in the constructor, so the object holds no reference to an
     * activity.
     */
    public final Context appContext;

    public EmailVerifier(Context context) {
        appContext = context.getApplicationContext();

    }

    @WorkerThread
    public final StoreApiConfig.ConfigState sendVerifyEmail(String emailAddress) throws ThinkAccountException, IOException {
        String url = StoreApiConfig.getServerUrl() + "/captcha/email";

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();

        Context context = appContext.getApplicationContext();
        String packageName = context.getPackageName();
        // Form-encoded body with email, package_name and is_mock, where is_mock is the string
        // "false".
        RequestBody formBody = new FormBody.Builder()
                .add("email", StringUtils.emptyIfNull(emailAddress))
                .add("package_name", packageName)
                .add("is_mock", String.valueOf(false))
                .build();
        Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(new Request.Builder()
                .headers(new Headers.Builder()
                        .add("Accept", "application/json")
                        .add("Content-Type", "application/json").build())
                .url(url)
                .post(formBody)
                .build()));
        final int responseCode = response.code();
        // Declared outside the try blocks so each catch can log the raw text that failed to parse;
        // the body is assigned before parsing starts.
        String body = null;

        if (responseCode == HttpURLConnection.HTTP_OK) {
            try {
                body = response.body().string();
                final JSONObject responseJsonObj = new JSONObject(body);
                ThLogger logger = StoreApiConfig.logger;
                logger.logInfo("send verify email succeeded");
                String message = responseJsonObj.getString("message");
                StoreApiConfig.ConfigState configState = null;
                // equalsIgnoreCase, so "SUCCESS" also counts; any other message leaves configState
                // null, and that null is what the caller receives.
                if ("success".equalsIgnoreCase(message)) {
                    configState = new StoreApiConfig.ConfigState();
                    configState.value = true;
                }
                return configState;
            } catch (JSONException e) {
                ThLogger logger = StoreApiConfig.logger;
                logger.logError("JSONException when send verify email, body: " + body, e);
                throw new ThinkAccountException(e);
            }
        } else {
            try {
                body = response.body().string();
                final JSONObject responseJsonObj = new JSONObject(body);
                // An error body lacking an int "code" or a string "message" makes these getters
                // throw JSONException, which the catch below converts instead.
                final int errorCode = responseJsonObj.getInt("code");
                final String errorMessage = responseJsonObj.getString("message");
                ThLogger logger = StoreApiConfig.logger;
                logger.logError("send verify email failed, errorCode=" + errorCode, null);
                // ThinkAccountException is not a JSONException, so it passes the catch below and
                // reaches the caller carrying the server's code and message.
                throw new ThinkAccountException(errorMessage, errorCode);
            } catch (JSONException e) {
                ThLogger logger = StoreApiConfig.logger;
                logger.logError("JSONException when send verify email, body: " + body, e);
                throw new ThinkAccountException(e);
            }
        }
    }

    @WorkerThread
    public final boolean verifyEmailCode(String emailAddress, String code) throws IOException, ThinkAccountException {
        ThLogger logger = StoreApiConfig.logger;
        Context context = appContext;

        String url = StoreApiConfig.getServerUrl() + "/captcha/email/verify";

        try {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .build();

            String email = StringUtils.emptyIfNull(emailAddress);
            String packageName = context.getApplicationContext().getPackageName();
            String verificationCode = StringUtils.emptyIfNull(code);

            JSONObject jPayload = new JSONObject();
            // Payload building has its own try, so a failure in put is logged and rethrown as
            // ThinkAccountException before any network call is made.
            try {
                jPayload.put("email", email);
                jPayload.put("package_name", packageName);
                jPayload.put("code", verificationCode);
            } catch (Exception e) {
                logger.logError("JSONException when email account bind: ", e);
                throw new ThinkAccountException(e);
            }

            RequestBody formBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jPayload.toString());
            Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(new Request.Builder()
                    .headers(new Headers.Builder()
                            .add("Accept", "application/json")
                            .add("Content-Type", "application/json").build())
                    .url(url)
                    .post(formBody)
                    .build()));
            if (response.code() == 200) {
                String body = response.body().string();
                logger.logDebug("Action Result: " + body);

                JSONObject responseJsonObj = new JSONObject(body);
                String message = responseJsonObj.getString("message");
                return message.equals("success");
            } else {
                JSONObject responseJsonObj = new JSONObject(response.body().string());
                final int errorCode = responseJsonObj.getInt("code");
                final String errorMessage = responseJsonObj.getString("message");
                logger.logError("verify code failed, errorCode=" + errorCode, null);
                throw new ThinkAccountException(errorMessage, errorCode);
            }
        } catch (JSONException e) {
            logger.logError("JSONException when email account bind: ", e);
            throw new ThinkAccountException(e);
        }
    }
}
