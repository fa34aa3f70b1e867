/*
 * Reports the device's FCM token to analytics and keeps its topic subscriptions in step with
 * license, region, language, locale and time zone. init stores the config and callback in static
 * fields and requests the token. PushTaskCompleteListener then calls refreshToken, syncs the
 * topics and sets ready. Before ready, subscribeOrQueue and unsubscribeOrQueue collect topics in
 * two sets, which that listener flushes. Each unsubscription is first recorded in
 * PendingTopicStore and removed only on success, so failed ones are retried on the next start.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.LocaleHelper;
import com.welvelix.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;

public final class PushManager {
    /**
     * These keys live in PendingTopicStore.prefs. The token, timestamp, license and version values
     * are what refreshToken compares against to decide whether to send again.
     */
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String SEND_UPDATE_TOKEN_TIMESTAMP = "send_update_token_timestamp";
    private static final String SEND_TOKEN_STATE_FOR_NEW_USER = "send_token_state_for_new_user";

    static final String ALL_USER_TOPIC = "all_users";
    static final String LICENSE_PRO_USER_TOPIC = "license_pro";
    static final String LICENSE_FREE_USER_TOPIC = "license_free";

    static final String LICENSE_LAST_RESULT_FREE = "free";
    static final String LICENSE_LAST_RESULT_PRO = "pro";

    static final String PREFS_PUSH_LANGUAGE = "dc_language";
    static final String PREFS_PUSH_REGION = "dc_region";
    static final String PREFS_PUSH_LOCALE = "dc_locale";
    static final String PREFS_PUSH_TIME_ZONE = "dc_timezone";
    private static final String PREFS_PUSH_LICENSE = "dc_license";
    static final String PREFS_HAS_TRACKED_PUSH_USER_INFO = "has_tracked_push_user_info";
    private static final String PREFS_PUSH_VERSION = "dc_version";

    /**
     * Created lazily by getInstance; volatile so that the double-checked lock publishes a fully
     * built object.
     */
    public static volatile PushManager instance;
    public static final ThLogger LOG = new ThLogger("PushManager");

    public final Context context;

    /**
     * Static and set by init, so they are shared by every instance. getLocaleId reads proConfig
     * without a null check, so init must run first; the other readers treat a null config as a
     * free license.
     */
    public static PushConfig proConfig;
    public static PushCallback callback;
    /**
     * False until the token callback has synced the topics; volatile so that once it flips,
     * callers on other threads see it.
     */
    public volatile boolean ready = false;
    /**
     * Topics requested before ready. HashSet drops duplicates, and the token callback sends each
     * queued request and then clears both sets.
     */
    public final HashSet<String> pendingSubscribe = new HashSet<>();
    public final HashSet<String> pendingUnsubscribe = new HashSet<>();

    public PushManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Keeps the config and callback, then fetches the token; the rest of the set-up runs when the
     * token arrives.
     */
    public void init(PushConfig config, PushCallback pushCallback) {
        proConfig = config;
        callback = pushCallback;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTaskCompleteListener(this, 0));
    }

    public static void subscribeTopic(String topic) {
        LOG.logDebug("Start subscribe topic: " + topic);
        // The result of the subscribe request is only logged.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(task -> LOG.logDebug("Subscribe the topic " + topic + (task.isSuccessful() ? " succeeded" : " failed")));
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    public void unsubscribeTopic(final String topic) {
        LOG.logDebug("Start unsubscribeToTopic: " + topic);
        Context context = this.context;
        // The topic is saved to the pending store before the request, so if the request fails or
        // the app dies first, the next token callback retries it; the listener removes it on
        // success. The contains check keeps duplicates out of the list.
        ArrayList<String> arrayList = PendingTopicStore.loadPendingTopics(context);
        if (!arrayList.contains(topic)) {
            arrayList.add(topic);
        }
        PendingTopicStore.savePendingTopics(context, arrayList);
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new TopicUnsubscribeListener(0, this, topic));
    }

    public String getLocaleId() {
        Context context = this.context;
        String region = AppUtils.getRegionCode(context).toLowerCase();
        String language = Locale.getDefault().getLanguage().trim().toLowerCase();
        PushManager.getInstance(context);
        // Example: language de and region at give de_at, while a language not in getPushLanguages,
        // such as xx, gives misc whatever the region.
        if (proConfig.getPushLanguages().contains(language)) {
            language = language + "_" + region;
        } else {
            language = "misc";
        }
        // Reached only when zh is in the language list; the id is then rebuilt from LocaleHelper's
        // current locale as language_country.
        if (language.startsWith("zh")) {
            language = StringUtils.emptyIfNull(LocaleHelper.getCurrentLocale().getLanguage() + "_" + LocaleHelper.getCurrentLocale().getCountry());
        }
        return language;
    }

    public void sendTokenToServer(String token, String eventName) {
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            int i = 0;
            int length = token.length();
            // Counts the 90-character chunks, rounded up. A 200-character token gives 2 plus 1 for
            // the remainder, so data_0 holds characters 0 to 89, data_1 holds 90 to 179 and data_2
            // holds 180 to 199.
            int i2 = length / 90;
            if (length % 90 != 0) {
                i2++;
            }
            // split the token into chunks of at most 90 characters
            for (i = 0; i < i2; i++) {
                String str = "data_" + i;
                int i3 = i * 90;
                int i4 = i + 1;
                hashMap.put(str, token.substring(i3, Math.min(i4 * 90, length)));
            }
            // A missing config is reported as not pro.
            boolean z = proConfig != null && proConfig.isProLicense();
            hashMap.put("is_pro", z ? "true" : "false");

            Analytics.getInstance().sendEvent(eventName, hashMap);
            Context context = this.context;
            // Stores what was sent so refreshToken can later tell whether the token, license or
            // app version changed. The long and int setters take the value before the key.
            PrefStore prefStore = PendingTopicStore.prefs;
            prefStore.putString(context, FIREBASE_TOKEN, token);
            prefStore.putLong(context, System.currentTimeMillis(), SEND_UPDATE_TOKEN_TIMESTAMP);
            prefStore.putString(context, PREFS_PUSH_LICENSE, z ? LICENSE_PRO_USER_TOPIC : LICENSE_FREE_USER_TOPIC);
            AppUtils.VersionInfo versionInfoF = AppUtils.getVersionInfo(context, context.getPackageName());
            // The version code is stored only when getVersionInfo returns non-null; otherwise the
            // old stored value stays.
            if (versionInfoF != null) {
                prefStore.putInt(context, versionInfoF.versionCode, PREFS_PUSH_VERSION);
            }
        }
    }

    /**
     * The first call ever sends th_push_token_new and sets a flag. Later calls send
     * th_push_token_update when the license topic differs from the stored one, or, at least a day
     * after the last send, when the stored token is non-empty and different or the version code is
     * positive and differs. Example: same license and token, last sent 30 hours ago, version 12
     * against a stored 11, so an update is sent.
     */
    public void refreshToken(String token) {
        boolean z2;
        PrefStore prefStore = PendingTopicStore.prefs;
        Context context = this.context;

        if (!prefStore.getBoolean(context, SEND_TOKEN_STATE_FOR_NEW_USER, false)) {
            sendTokenToServer(token, "th_push_token_new");
            prefStore.putBoolean(context, SEND_TOKEN_STATE_FOR_NEW_USER, true);
            return;
        }
        // A license change skips the one-day wait and sends at once; a license that was never
        // stored reads as empty and also counts as a change.
        if ((proConfig != null && proConfig.isProLicense() ? LICENSE_PRO_USER_TOPIC : LICENSE_FREE_USER_TOPIC).equals(prefStore.getString(context, PREFS_PUSH_LICENSE, ""))) {
            long lastTime = prefStore.getLong(context, 0L, SEND_UPDATE_TOKEN_TIMESTAMP);
            if (System.currentTimeMillis() - lastTime >= TimeUnit.DAYS.toMillis(1L)) {
                String lastToken = prefStore.getString(context, FIREBASE_TOKEN, "");
                // An empty stored token does not count as a change here, so the version check
                // decides instead.
                if (!TextUtils.isEmpty(lastToken) && !token.equals(lastToken)) {
                    z2 = true;
                } else {
                    AppUtils.VersionInfo versionInfoF = AppUtils.getVersionInfo(context, context.getPackageName());
                    int versionCode = versionInfoF != null ? versionInfoF.versionCode : 0;
                    int oldVersion = prefStore.getInt(context, 0, PREFS_PUSH_VERSION);
                    // A version code of 0, which includes the case of missing package info, never
                    // triggers a send.
                    z2 = versionCode > 0 && oldVersion != versionCode;
                }
            } else {
                z2 = false;
            }
        } else {
            z2 = true;
        }
        if (z2) {
            sendTokenToServer(token, "th_push_token_update");
        }
    }

    /**
     * Before the token callback has run, topics are held here and flushed later; after it, they go
     * straight to FCM.
     */
    public void subscribeOrQueue(String topic) {
        if (this.ready) {
            subscribeTopic(topic);
            return;
        }
        this.pendingSubscribe.add(topic);
    }

    public void unsubscribeOrQueue(String topic) {
        if (this.ready) {
            unsubscribeTopic(topic);
            return;
        }
        this.pendingUnsubscribe.add(topic);
    }
}
