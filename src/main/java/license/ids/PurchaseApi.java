/*
 * Sends purchase tracking, verification and license queries to the store server as form-encoded
 * POST requests and turns the JSON replies into results or LicenseException. Each request method
 * fills a HashMap of parameters (package, tokens, the advertising and Firebase ids when present,
 * and for verify and query the device, locale and app-version fields from addCommonParams). It
 * copies that map into a FormBody while building a debug log string, then sends it synchronously
 * through the shared OkHttpClient. getBaseUrl is evaluated per request, so a staging switch or
 * remote-config host change applies from the next call. One lazily created instance holds the
 * application Context used for every lookup.
 */
package license.ids;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.billing2.QueryLicenseParam;
import app.billing2.SkuGroupInfo;
import app.billing2.VerifyPurchaseParam;
import app.concurrent.AnalysisIdProvider;
import app.concurrent.AppContextHolder;
import app.concurrent.HttpClientHolder;
import app.concurrent.ThLogger;

import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.LocaleHelper;
import com.welvelix.common.util.StringUtils;
import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.business.model.PaymentMethod;

import app.licensing.LicenseManager;
import remoteconfig.RemoteConfigManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final with a private constructor, so getInstance is the only way to get an object.
 */
public final class PurchaseApi {

    @NonNull
    private static final ThLogger logger = new ThLogger("ThinkPurchaseApi");

    @NonNull
    private final Context context;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built object;
     * only the application context is kept, which is why the static-field-leak lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile PurchaseApi instance;

    private PurchaseApi(@NonNull Application app) {
        // Taking the application context means the cached singleton does not hold on to whichever
        // Activity or Service supplied the Application.
        context = app.getApplicationContext();
    }

    /**
     * 获取服务器API的基础地址，可切换到测试服务器
     */
    private static String getBaseUrl() {
        boolean isUseStagingServer;
        // With no config provider installed the production host is used.
        if (LicenseManager.configProvider == null) {
            isUseStagingServer = false;
        } else {
            isUseStagingServer = LicenseManager.configProvider.isUsingStagingServer();
        }
        String host;
        if (isUseStagingServer) {
            host = "store-test.welvelix.com";
        } else {
            host = RemoteConfigManager.getInstance().getString("com_StoreApiServerHostName",
                    "store.welvelix.com");
        }
        return "https://" + host + "/api";
    }

    /**
     * 添加公共字段给query和verify接口使用。
     */
    private void addCommonParams(@NonNull HashMap<String, String> params) {
        // The version lookup may return null, in which case both version fields are sent as empty
        // strings rather than omitted.
        AppUtils.AppVersionInfo appVersionInfo = AppUtils.getAppVersionInfo(context, context.getPackageName());
        final String dcid = AnalysisIdProvider.getAnalysisId(context);
        final String region = AppUtils.getRegion(context);
        Locale current = LocaleHelper.getCurrentLocale();
        // Built as language + "_" + country, e.g. a US English locale gives "en_US", while a
        // locale with no country gives "en_".
        final String appLanguage = StringUtils.emptyIfNull(current.getLanguage() + "_" + current.getCountry());

        params.put("dcid", dcid);
        params.put("region", region);
        params.put("language", appLanguage);
        params.put("device_model", StringUtils.emptyIfNull(Build.MODEL));
        params.put("os_version", StringUtils.emptyIfNull(Build.VERSION.RELEASE));
        if (appVersionInfo != null) {
            params.put("app_version", appVersionInfo.versionName);
            params.put("app_version_code", String.valueOf(appVersionInfo.versionCode));
        } else {
            params.put("app_version", "");
            params.put("app_version_code", "");
        }
        params.put("platform", "android");
        params.put("market", "google_play");
    }

    /**
     * Returns false for empty ids, a missing body, a non-200 status or unparsable JSON; unlike
     * verify and query, an IOException from the network call is not caught and reaches the caller.
     * It does not add the common device and version fields.
     */
    @AnyThread
    boolean trackPurchase(@NonNull PaymentMethod paymentMethod,
                          @NonNull String orderId, @NonNull String payKey,
                          @Nullable String email) throws IOException {
        // The null check on paymentMethod still runs despite the @NonNull annotation, so a null
        // from unannotated callers yields false instead of a NullPointerException.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payKey) || paymentMethod == null) {
            return false;
        }
        final OkHttpClient client = HttpClientHolder.getHttpClient();
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("package_name", context.getPackageName());
        requestParams.put("email", StringUtils.emptyIfNull(email));
        requestParams.put("order_id", StringUtils.emptyIfNull(orderId));
        requestParams.put("pay_key", StringUtils.emptyIfNull(payKey));
        requestParams.put("pay_method", StringUtils.emptyIfNull(paymentMethod.getValue()));
        @SuppressLint("HardwareIds")
        final String androidId = AppUtils.getAndroidId(context);
        requestParams.put("device_uuid", StringUtils.emptyIfNull(androidId));

        // The advertising id and Firebase user id are added only when non-empty, so the server
        // sees the key missing rather than blank.
        AdvertisingIdHelper advertisingIdHelper = AdvertisingIdHelper.getInstance();
        final String adid = advertisingIdHelper.getAdvertisingId(context);
        if (!TextUtils.isEmpty(adid)) {
            requestParams.put("adid", adid);
        }
        String firebaseUserId = advertisingIdHelper.fetchFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            requestParams.put("firebase_user_id", firebaseUserId);
        }

        StringBuilder paramsLogBuilder = new StringBuilder();
        final Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // HashMap iteration order is unspecified, so form field order and the logged string can
        // differ between runs; emptyIfNull keeps FormBody from receiving a null value, and the log
        // string ends with a trailing comma.
        for (String key : requestParams.keySet()) {
            final String value = StringUtils.emptyIfNull(requestParams.get(key));
            formBuilder.add(key, value);
            paramsLogBuilder.append(key).append("=").append(value).append(",");
        }
        final RequestBody requestBody = formBuilder.build();

        final String requestUrl = getBaseUrl() + "/v2/payment/track_purchase";
        requestBuilder.url(requestUrl);
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        Request request = requestBuilder.post(requestBody).build();

        // The debug log contains every parameter value, including order id, pay key and email.
        logger.logDebug("track request: " + request + ", requestBody: " + paramsLogBuilder);

        // try-with-resources closes the response and its connection on every return path.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                logger.logDebug("responseBody is null");
                return false;
            }

            // The body can be read only once, so the text is kept for both logging and parsing.
            String responseText = responseBody.string();
            logger.logDebug("track response: " + responseText);
            // Parsing happens before the status check, so a non-JSON error page becomes a
            // JSONException and the method returns false.
            JSONObject jsonObject = new JSONObject(responseText);

            // Only status 200 counts as success; any other status expects "code" and "message"
            // fields, and if either is missing getInt/getString throws JSONException, which also
            // ends in false.
            if (response.code() != 200) {
                int errCode = jsonObject.getInt("code");
                logger.logError("track UserPurchase failed," +
                        " errorCode: " + errCode +
                        ", errorMsg: " + jsonObject.getString("message"), null);
                return false;
            } else {
                return true;
            }
        } catch (JSONException e) {
            logger.logError("JSONException when track UserPurchased: ", e);
            return false;
        }
    }

    /**
     * 以同步阻塞方式进行请求，
     * 返回结果为抛出异常或返回查询到的结果。
     *
     * @param param 校验参数
     * @return 查询到的结果，不为空
     */
    @NonNull
    public SkuGroupInfo verifyPurchase(@NonNull VerifyPurchaseParam param) throws LicenseException {
        // Blocks on the network, so callers need a background thread;
        // PurchaseController.verifyAsync runs it on a pool thread.
        logger.logDebug("verify" + ", purchaseVerifyParam: " + param);

        final String packageName = param.packageName;
        final String userToken = param.userToken;
        final String purchaseToken = param.purchaseToken;
        final String orderId = param.orderId;
        final String productId = param.skuId;

        // This IllegalArgumentException is unchecked and is not turned into a LicenseException;
        // orderId and userToken may be empty.
        if (param.skuType == null
                || TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(purchaseToken)) {
            throw new IllegalArgumentException(
                    "The parameters skutype, packageName, productId, purchaseToken must not be null");
        }

        final OkHttpClient client = HttpClientHolder.getHttpClient();
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("package_name", packageName);
        requestParams.put("type", param.skuType.getName());
        requestParams.put("purchase_token", purchaseToken);
        // orderId may be null here; the form loop below turns it into an empty string.
        requestParams.put("order_id", orderId);
        requestParams.put("sku_id", productId);

        AdvertisingIdHelper advertisingIdHelper = AdvertisingIdHelper.getInstance();
        final String adid = advertisingIdHelper.getAdvertisingId(context);
        if (!TextUtils.isEmpty(adid)) {
            requestParams.put("adid", adid);
        }
        String firebaseUserId = advertisingIdHelper.fetchFirebaseUserId(context);
        if (!TextUtils.isEmpty(firebaseUserId)) {
            requestParams.put("firebase_user_id", firebaseUserId);
        }

        addCommonParams(requestParams);

        StringBuilder paramsLogBuilder = new StringBuilder();
        final Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : requestParams.keySet()) {
            final String value = StringUtils.emptyIfNull(requestParams.get(key));
            formBuilder.add(key, value);
            paramsLogBuilder.append(key).append("=").append(value).append(",");
        }
        final RequestBody requestBody = formBuilder.build();

        final String requestUrl = getBaseUrl() + "/purchase/verify";
        requestBuilder.url(requestUrl);
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");

        // The user token goes in a request header, not in the form body.
        if (!TextUtils.isEmpty(userToken)) {
            requestBuilder.addHeader("X-Think-User-Token", userToken);
        }

        Request request = requestBuilder.post(requestBody).build();

        logger.logDebug("verify request: " + request + ", requestBody: " + paramsLogBuilder);

        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            // This IOException is caught by the handler at the end of the method and becomes
            // LicenseException code 1000.
            if (responseBody == null) {
                logger.logError("verify failed, responseBody is null", null);
                throw new IOException("responseBody is null");
            }

            String responseText = responseBody.string();
            logger.logDebug("verify response: " + responseText);
            JSONObject jsonObject = new JSONObject(responseText);

            // For a non-200 status the server's own code, message and optional data object are
            // carried in the LicenseException.
            if (response.code() != 200) {
                int errCode = jsonObject.getInt("code");
                final String errMsg = jsonObject.getString("message");
                final JSONObject data = jsonObject.optJSONObject("data");
                logger.logError("Verify failed, errorCode: " + errCode, null);
                throw new LicenseException(errMsg, errCode, data);
            }

            // A 200 reply still needs a "data" object; without one the call fails with code 1001.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                return new SkuGroupInfo(data);
            } else {
                throw new LicenseException("Verify success but data is null", 1001);
            }
        } catch (JSONException e) {
            logger.logError("Verify failed", e);
            throw new LicenseException(1001, e);

        } catch (IOException e) {
            logger.logError("Verify failed", e);
            throw new LicenseException(1000, e);
        }
    }

    /**
     * 向服务端查询指定SkuGroup的购买信息。
     *
     * @param param 查询参数
     * @return 匹配该SkuGroup的结果，服务端没有数据时为null
     */
    @Nullable
    @WorkerThread
    ArrayList<SkuGroupInfo> queryPurchases(@NonNull QueryLicenseParam param) throws LicenseException {
        logger.logDebug("query, skuGroup: " + param.skuGroup + ", queryParam: " + param);

        final String packageName = param.packageName;
        final String userToken = param.userToken;
        final String purchaseToken = param.purchaseToken;
        // This flag controls whether the device identifiers may be used when neither token is set.
        final boolean allowQueryByDeviceId = param.useAdidAndFirebaseId;

        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("Package name must not be null. queryParam: " + param);
        }

        final OkHttpClient client = HttpClientHolder.getHttpClient();
        final Request.Builder requestBuilder = new Request.Builder().url(getBaseUrl() + "/purchase/query");
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("package_name", param.packageName);
        final String[] otherPackageNames = param.otherPackageNames;
        if (otherPackageNames != null && otherPackageNames.length > 0) {
            // Extra package names are sent as one comma-joined field, e.g. {"a", "b"} becomes
            // "a,b".
            requestParams.put("other_package_names", TextUtils.join(",", otherPackageNames));
        }
        requestParams.put("sku_group", param.skuGroup);

        // 优先使用用户Token，其次是购买Token，最后才按设备标识查询
        if (!TextUtils.isEmpty(userToken)) {
            // Exactly one identity is sent: a user token as a header, or else a purchase token as
            // a form field, or else the device ids.
            requestBuilder.addHeader("X-Think-User-Token", userToken);
        } else if (!TextUtils.isEmpty(purchaseToken)) {
            requestParams.put("purchase_token", purchaseToken);
        } else {
            if (!allowQueryByDeviceId) {
                // With no token and device lookup disallowed the query is rejected before any
                // request is built.
                throw new IllegalArgumentException("QueryParam is not proper. queryParam: " + param);
            }
            AdvertisingIdHelper advertisingIdHelper = AdvertisingIdHelper.getInstance();
            final String adid = advertisingIdHelper.getAdvertisingId(context);
            if (!TextUtils.isEmpty(adid)) {
                requestParams.put("adid", adid);
            }
            String firebaseUserId = advertisingIdHelper.fetchFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                requestParams.put("firebase_user_id", firebaseUserId);
            }
        }

        addCommonParams(requestParams);

        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");

        StringBuilder paramsLogBuilder = new StringBuilder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : requestParams.keySet()) {
            final String value = StringUtils.emptyIfNull(requestParams.get(key));
            formBuilder.add(key, value);
            paramsLogBuilder.append(key).append("=").append(value).append(",");
        }

        Request request = requestBuilder.post(formBuilder.build()).build();

        logger.logDebug("query request: " + request + ", requestBody: " + paramsLogBuilder);

        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                logger.logError("verify failed, responseBody is null", null);
                // Here the missing body is reported directly as LicenseException code 1000 rather
                // than via IOException.
                throw new LicenseException("responseBody is null", 1000);
            }

            String responseText = responseBody.string();
            logger.logDebug("query response: " + responseText);
            JSONObject jsonObject = new JSONObject(responseText);

            if (response.code() != 200) {
                int errCode = jsonObject.getInt("code");
                final String errMsg = jsonObject.getString("message");
                final JSONObject data = jsonObject.optJSONObject("data");
                logger.logError("Query failed, errorCode: " + errCode, null);
                throw new LicenseException(errMsg, errCode, data);
            }

            // A missing or empty array yields null, whereas an array whose items all belong to
            // other groups yields an empty list, so callers must handle both.
            JSONArray dataArray = jsonObject.optJSONArray("data");
            if (dataArray == null || dataArray.length() <= 0) {
                return null;
            }

            ArrayList<SkuGroupInfo> skuGroupInfos = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject itemObject = dataArray.getJSONObject(i);
                SkuGroupInfo skuGroupInfo = new SkuGroupInfo(itemObject);
                // Groups are compared ignoring case: with param.skuGroup "pro", an item with group
                // "PRO" is kept and one with "basic" is dropped.
                if (skuGroupInfo.getSkuGroup().equalsIgnoreCase(param.skuGroup)) {
                    skuGroupInfos.add(skuGroupInfo);
                }
            }
            return skuGroupInfos;
        } catch (JSONException e) {
            logger.logError("Query failed, " + e, null);
            throw new LicenseException(1001, e);
        } catch (IOException e) {
            logger.logError("Query failed, " + e, null);
            throw new LicenseException(1000, e);
        }
    }

    @NonNull
    static PurchaseApi getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and AppContextHolder must already hold the Application before the first call.
        if (instance == null) {
            synchronized (PurchaseApi.class) {
                if (instance == null) {
                    instance = new PurchaseApi(AppContextHolder.getApp());
                }
            }
        }
        return instance;
    }
}
