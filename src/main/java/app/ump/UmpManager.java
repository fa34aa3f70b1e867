/*
 * Drives the consent flow with Google's User Messaging Platform. handleUmp picks one of three
 * paths: an immediate callback when the stored status allows it, showing the form from recently
 * fetched consent info, or a fresh requestUmp followed by the form. requestUmp arms a 10-second
 * main-thread timeout. Its success and failure listeners cancel that timeout and run their
 * callback only if the shared TimeoutState shows the timeout has not fired; the success listener
 * also caches the status through ConsentStatusStore.
 */
package app.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.ads3.AdsUtils;
import app.concurrent.ThLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class UmpManager {

    public static final ThLogger LOG = new ThLogger("AdsUmp");
    /**
     * When true, requestUmp uses the EEA debug geography for the test device.
     */
    public static boolean debugMode;
    /** Whether UMP handling is on; read (not acted on) by the director's consent callback. */
    public static boolean sEnabled;
    /**
     * Must hold a SystemClock.elapsedRealtime reading in milliseconds; zero or below means no
     * recent request, and other values are checked against a 10-minute window.
     */
    public static long lastRequestTime;

    public static final HashSet<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList("AT",
            "BE", "BG", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR",
            "HR", "HU", "IE", "IS", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SE", "SI", "SK", "UK"));

    public static Boolean cachedFlag;

    /**
     * Reads the IAB TCF consent string stored under IABTCF_TCString in the default preferences
     * file (package name plus _preferences); returns null when it is absent.
     */
    public static String getTcString2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        return preferences == null ? null : preferences.getString("IABTCF_TCString", null);
    }

    /**
     * Reads the SDK's live consent status, not the cached one, and maps its integer code through
     * UmpConsentStatus.parse.
     */
    public static UmpConsentStatus getConsentStatus2(Context context) {
        return UmpConsentStatus.parse(UserMessagingPlatform.getConsentInformation(context).getConsentStatus());
    }

    /**
     * 处理 UMP 相关逻辑。
     */
    public static void handleUmp(final Activity activity, final ConsentCallback callback) {
        UmpConsentStatus lastConsentStatus = ConsentStatusStore.getLastConsentStatus(activity);
        LOG.logDebug("==> handleUmp, lastConsentStatus: " + lastConsentStatus.getName() + ", shouldUseLastConsentStatus: " + shouldUseLastConsentStatus(activity));

        // 开关打开且上次状态为 NotRequired 或 Obtained 时，立即回调，并在后台 requestUmp 更新最新状态
        if (shouldUseLastConsentStatus(activity)) {
            if (lastConsentStatus == UmpConsentStatus.NotRequired || lastConsentStatus == UmpConsentStatus.Obtained) {
                LOG.logDebug("Ump is already handled, call onNetworkRequestComplete and onComplete immediately and requestUmp in background to update latest consent status");
                // Both callbacks fire synchronously, with the network notice first, so the caller
                // proceeds without waiting on the network.
                callback.onNetworkRequestComplete();
                callback.onComplete();
                // Null callbacks make this request a pure refresh: it only recaches the status,
                // and its timeout runs nothing.
                requestUmp(activity, null, null);
                return;
            }
        }

        // 10 分钟内有缓存的 consent 信息，且当前 consentStatus 不是 UNKNOWN 时，直接显示表单
        if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime < TimeUnit.MINUTES.toMillis(10) && UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
            LOG.logDebug("Has cached ump, just show");
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormCompleteListener(activity, callback));
            // No request is made on this path, so the network notice is posted to the main thread
            // after 200 ms; onComplete still comes from the form listener on dismissal.
            new Handler(Looper.getMainLooper()).postDelayed(callback::onNetworkRequestComplete, 200);
        } else {
            // On success the network notice precedes loading the form, whose dismissal later calls
            // onComplete; on failure or timeout both callbacks run at once. If the timeout fires
            // at 10 s and success arrives at 12 s, the form is never shown for this call.
            requestUmp(activity, () -> { callback.onNetworkRequestComplete(); UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormCompleteListener(activity, callback)); },
                    () -> { callback.onNetworkRequestComplete(); callback.onComplete(); });
        }
    }

    /**
     * Reads the fast-path switch; returns false when the key has never been written.
     */
    public static boolean shouldUseLastConsentStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        boolean value = preferences != null && preferences.getBoolean("use_last_consent_status_enabled", false);
        return value;
    }

    /**
     * Either callback may be null. The listener that answers first cancels the timeout. A listener
     * that arrives after the timeout has run finds timedOut set and skips its callback.
     */
    public static void requestUmp(final Activity activity, final Runnable onSuccess, final Runnable onFailure) {
        LOG.logDebug("==> requestUmp");

        ConsentDebugSettings debugSettings = null;
        if (debugMode) {
            String testDeviceId = AdsUtils.getHashedAndroidId(activity);

            // Debug settings are built only when a hashed device id is available; otherwise the
            // request runs without a debug geography.
            if (testDeviceId != null) {
                ConsentDebugSettings.Builder settingsBuilder = new ConsentDebugSettings.Builder(activity.getApplicationContext())
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(testDeviceId);
                debugSettings = settingsBuilder.build();
            }

            LOG.logDebug("IsDebugGeographyEeaEnabled: YES, TestDeviceId: " + testDeviceId);
        }

        // A null debug settings value is passed when none were built; users are not tagged as
        // under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        // ******************************** 以上为准备阶段 *****************************

        // 请求一直不返回时，由超时任务处理
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity.getApplicationContext());
        LOG.logDebug("RequestConsentInfoUpdate start, " + describeConsent(consentInformation));
        // A fresh handler per request, so removeCallbacksAndMessages(null) in the listeners clears
        // only this request's timeout.
        final android.os.Handler handler = new Handler(Looper.getMainLooper());
        final TimeoutState timeoutState = new TimeoutState();
        handler.postDelayed(() -> { LOG.logDebug("Request ump timeout. Force call onError"); timeoutState.timedOut = true; if (onFailure != null) onFailure.run(); }, TimeUnit.SECONDS.toMillis(10));

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> onRequestSuccess(handler, consentInformation, activity, timeoutState, onSuccess),
                formError -> onRequestFailure(handler, consentInformation, timeoutState, onFailure, formError));
    }

    /**
     * Builds a one-line log summary: whether ads may be requested, the status code with its parsed
     * name, form availability, and the privacy options requirement name.
     */
    public static String describeConsent(ConsentInformation consentInformation) {
        boolean canRequest = consentInformation.canRequestAds();
        int consentStatusCode = consentInformation.getConsentStatus();
        String consentStatus = UmpConsentStatus.parse(consentInformation.getConsentStatus()).getName();
        boolean isConsentFormAvailable = consentInformation.isConsentFormAvailable();
        ConsentInformation.PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = consentInformation.getPrivacyOptionsRequirementStatus();
        return "canRequest: " + canRequest + ", consentStatus: " + consentStatusCode + "(" + consentStatus + "), isConsentFormAvailable: " + isConsentFormAvailable +
                ", PrivacyOptionsRequirementStatus: " + privacyOptionsRequirementStatus.name();
    }


    /**
     * Success answer of requestConsentInfoUpdate: the timeout is cancelled, the status cached, and
     * onSuccess runs unless the timeout already ran onFailure.
     */
    public static void onRequestSuccess(Handler handler, ConsentInformation information, Activity activity, TimeoutState timeoutState, Runnable onSuccess) {
        handler.removeCallbacksAndMessages(null);
        LOG.logDebug("RequestConsentInfoUpdate successfully, " + describeConsent(information));
        UmpConsentStatus status = getConsentStatus2(activity);
        LOG.logDebug("Cache last consent status in requestUmp: " + status.getName());
        // The status is cached even when the timeout already ran, so the stored value stays
        // current for the next handleUmp.
        ConsentStatusStore.saveLastConsentStatus(activity, status.getName());
        if (!timeoutState.timedOut) {
            if (onSuccess != null) onSuccess.run();
        } else {
            LOG.logDebug("Already timeout, don't call onSuccess callback");
        }
    }

    /**
     * Failure answer of requestConsentInfoUpdate: cancels the timeout, logs the error with the
     * consent details, and runs onFailure unless the timeout already did. Example: the timeout
     * runs onFailure at 10 s and the error arrives at 12 s; only a log line is added, so onFailure
     * runs once. Nothing is cached here.
     */
    public static void onRequestFailure(Handler handler, ConsentInformation information, TimeoutState timeoutState, Runnable onFailure, FormError err) {
        handler.removeCallbacksAndMessages(null);
        LOG.logError("Failed to requestConsentInfoUpdate, errorCode: " + err.getErrorCode() + ", errorMsg: "
                + err.getMessage() + ", " + describeConsent(information), null);
        if (!timeoutState.timedOut) {
            if (onFailure != null) onFailure.run();
        } else {
            LOG.logDebug("Already timeout, don't call onError callback");
        }
    }

    /**
     * Per-request flag; volatile makes the timeout's write visible to listeners on whatever thread
     * the SDK calls them.
     */
    public static final class TimeoutState {
        public volatile boolean timedOut;
    }
}
