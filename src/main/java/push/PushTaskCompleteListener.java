/*
 * Handles the result of three different Task<String> requests, chosen by the type passed with the
 * target. Type 0 finishes PushManager start-up, type 1 shows a token on DeveloperActivity, and any
 * other value hands off to RequestUserTrackProfile. The target is cast without a check, so it must
 * match the type. For type 0 the listener reports the token, retries stored unsubscriptions,
 * brings the license, region, language, locale, time zone and manufacturer topics up to date, and
 * tracks user info once. It then marks the manager ready and flushes the queued topic requests.
 */
package push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.util.AppUtils;
import com.welvelix.ui.activity.developer.DeveloperActivity;

import java.util.ArrayList;
import java.util.HashMap;

import pushhelper.PushTagHelper;

import analytics.Analytics;

import xyz.fenvaria.messenger.shared.common.network.RequestUserTrackProfile;

public final class PushTaskCompleteListener implements OnCompleteListener<String> {
    public final int type;
    public final Object target;

    public PushTaskCompleteListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Task<String> task) {
        switch (this.type) {

            case 0: {
                PushManager pushManager = (PushManager) this.target;
                PushManager.LOG.logDebug("getToken complete, isSuccessful: " + task.isSuccessful());
                // The topic sync below runs even when the token fetch failed or came back empty;
                // only the token report is skipped.
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    if (!TextUtils.isEmpty(token)) {
                        pushManager.refreshToken(token);
                    }
                }

                PushManager.LOG.logDebug("==> updatePushUserProperties");

                Context context = pushManager.context;

                // Unsubscriptions left from earlier runs. While ready is still false,
                // unsubscribeOrQueue only queues them for the flush at the end.
                ArrayList<String> arrayList = PendingTopicStore.loadPendingTopics(context);
                if (arrayList.size() > 0) {
                    PushManager.LOG.logDebug("Unsubscribe last failed topic, size: " + arrayList.size());
                    for (String s : arrayList) {
                        if (!TextUtils.isEmpty(s)) {
                            pushManager.unsubscribeOrQueue(s);
                        }
                    }
                    // drop empty topic entries
                    ArrayList<String> storedTopics = PendingTopicStore.loadPendingTopics(context);
                    // ArrayList.remove deletes the first empty entry and reports whether it found
                    // one, so the list is rewritten only when something changed.
                    if (storedTopics.remove("")) {
                        PendingTopicStore.savePendingTopics(context, storedTopics);
                    }
                }

                pushManager.subscribeOrQueue(PushManager.ALL_USER_TOPIC);

                // No config counts as free. One license topic is subscribed and the other
                // unsubscribed, so a license switch moves the device between them.
                boolean isProLicense = PushManager.proConfig != null && PushManager.proConfig.isProLicense();
                PushManager.LOG.logDebug("==> refreshLicenseSubscribeStatus, isPro:" + isProLicense);
                if (isProLicense) {
                    pushManager.unsubscribeOrQueue(PushManager.LICENSE_FREE_USER_TOPIC);
                    pushManager.subscribeOrQueue(PushManager.LICENSE_PRO_USER_TOPIC);
                } else {
                    pushManager.unsubscribeOrQueue(PushManager.LICENSE_PRO_USER_TOPIC);
                    pushManager.subscribeOrQueue(PushManager.LICENSE_FREE_USER_TOPIC);
                }

                String originRegionCode = AppUtils.getRegionCode(context).toLowerCase();
                String regionCode = PushTagHelper.getRegionTag(context, originRegionCode);
                String languageCode = PushTagHelper.getLanguageTag(context);
                String localeId = pushManager.getLocaleId();
                PushManager.LOG.logDebug("refreshLanguageRegionLocaleTopics. originRegion: " + originRegionCode + ", region: " + regionCode + ", lan: " + languageCode + ", localeId: " + localeId);

                // Region, language and locale follow one pattern: the full topic name is stored, a
                // different older stored name is unsubscribed, and the current name is always
                // subscribed and saved. Example: a stored region_de with a current region_at
                // unsubscribes region_de and subscribes region_at. An empty stored value means
                // nothing to drop.
                String regionTopic = "region_" + regionCode;
                PrefStore prefStore = PendingTopicStore.prefs;
                String oldRegionTopic = prefStore.getString(context, PushManager.PREFS_PUSH_REGION, "");
                PushManager.LOG.logDebug("regionTopic: " + regionTopic + ", oldRegionTopic: " + oldRegionTopic);
                if (!TextUtils.isEmpty(oldRegionTopic) && !regionTopic.equals(oldRegionTopic)) {
                    pushManager.unsubscribeOrQueue(oldRegionTopic);
                }
                pushManager.subscribeOrQueue(regionTopic);
                // Saved before the unsubscribe completes; a failure is still retried through the
                // pending store that unsubscribeTopic writes.
                prefStore.putString(context, PushManager.PREFS_PUSH_REGION, regionTopic);

                String languageTopic = "lang_" + languageCode;
                String oldLanguageTopic = prefStore.getString(context, PushManager.PREFS_PUSH_LANGUAGE, "");
                PushManager.LOG.logDebug("languageTopic: " + languageTopic + ", oldLanguageTopic: " + oldLanguageTopic);
                if (!TextUtils.isEmpty(oldLanguageTopic) && !languageTopic.equals(oldLanguageTopic)) {
                    pushManager.unsubscribeOrQueue(oldLanguageTopic);
                }
                pushManager.subscribeOrQueue(languageTopic);
                prefStore.putString(context, PushManager.PREFS_PUSH_LANGUAGE, languageTopic);

                String localeTopic = "locale_id_" + localeId;
                String oldLocaleTopic = prefStore.getString(context, PushManager.PREFS_PUSH_LOCALE, "");
                PushManager.LOG.logDebug("localeTopic: " + localeTopic + ", oldLocaleTopic: " + oldLocaleTopic);
                if (!TextUtils.isEmpty(oldLocaleTopic) && !localeTopic.equals(oldLocaleTopic)) {
                    pushManager.unsubscribeOrQueue(oldLocaleTopic);
                }
                pushManager.subscribeOrQueue(localeTopic);
                prefStore.putString(context, PushManager.PREFS_PUSH_LOCALE, localeTopic);

                PushManager.LOG.logDebug("==> refreshTimezoneTopics");
                // The time zone tag itself is the topic name, with no prefix added.
                String timezoneTopic = PushTagHelper.getTimeZoneTag();
                String oldTimezoneTopic = prefStore.getString(context, PushManager.PREFS_PUSH_TIME_ZONE, "");
                PushManager.LOG.logDebug("timezoneTopic: " + timezoneTopic + ", oldTimezoneTopic: " + oldTimezoneTopic);
                if (!TextUtils.isEmpty(oldTimezoneTopic) && !timezoneTopic.equals(oldTimezoneTopic)) {
                    pushManager.unsubscribeOrQueue(oldTimezoneTopic);
                }
                pushManager.subscribeOrQueue(timezoneTopic);
                prefStore.putString(context, PushManager.PREFS_PUSH_TIME_ZONE, timezoneTopic);

                // The manufacturer is lowercased and trimmed, and names that begin with infinix or
                // tecno collapse to that brand; for example, Infinix Mobility becomes
                // manufacture_infinix.
                String manufacture = Build.MANUFACTURER;
                if (manufacture != null) {
                    String manufactureName = null;
                    if (!TextUtils.isEmpty(manufacture)) {
                        manufactureName = manufacture.toLowerCase().trim();
                        if (manufactureName.startsWith("infinix")) {
                            manufactureName = "infinix";
                        } else if (manufactureName.startsWith("tecno")) {
                            manufactureName = "tecno";
                        }
                    }
                    String manufactureTopic = "manufacture_" + manufactureName;
                    PushManager.LOG.logDebug("Subscribe to manufacture topic: " + manufactureTopic);
                    pushManager.subscribeOrQueue(manufactureTopic);
                } else {
                    PushManager.LOG.logDebug("Fail to get manufacture");
                }
                Context context1 = pushManager.context;
                // Sent once: after the event the flag is stored, and later runs skip this block.
                if (!prefStore.getBoolean(context1, PushManager.PREFS_HAS_TRACKED_PUSH_USER_INFO, false)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    String s2;
                    // Here the manufacturer is lowercased but not trimmed, and a null manufacturer
                    // is reported as None.
                    if (manufacture != null) {
                        s2 = manufacture.toLowerCase();
                    } else {
                        PushManager.LOG.logDebug("Fail to get manufacture");
                        s2 = "None";
                    }
                    hashMap.put("manufacture", s2);

                    // These values are recomputed from the same helpers as the topics above rather
                    // than reused.
                    String languageCode1 = PushTagHelper.getLanguageTag(context1);
                    String countryCode1 = AppUtils.getRegionCode(context1);
                    String regionCode1 = PushTagHelper.getRegionTag(context1, countryCode1.toLowerCase());
                    String localeId1 = pushManager.getLocaleId();
                    String timezoneTopic1 = PushTagHelper.getTimeZoneTag();
                    hashMap.put("lang", languageCode1);
                    hashMap.put("region", regionCode1);
                    hashMap.put("locale_id", localeId1);
                    hashMap.put("timezone", timezoneTopic1);

                    boolean isProLicense1 = PushManager.proConfig != null && PushManager.proConfig.isProLicense();
                    // The license is reported as pro or free, not as the topic name.
                    hashMap.put("license", isProLicense1 ? PushManager.LICENSE_LAST_RESULT_PRO : PushManager.LICENSE_LAST_RESULT_FREE);
                    Analytics.getInstance().sendEvent("track_push_user", hashMap);
                    prefStore.putBoolean(context1, PushManager.PREFS_HAS_TRACKED_PUSH_USER_INFO, true);
                }

                // ready is set before the flush, so requests made from now on go straight to FCM
                // instead of into the sets being drained.
                pushManager.ready = true;
                if (!pushManager.pendingSubscribe.isEmpty()) {
                    for (String pendingTopic : pushManager.pendingSubscribe) {
                        PushManager.subscribeTopic(pendingTopic);
                    }
                    // Cleared after the loop rather than during it, because changing a HashSet
                    // while iterating over it throws.
                    pushManager.pendingSubscribe.clear();
                }

                if (!pushManager.pendingUnsubscribe.isEmpty()) {
                    for (String pendingTopic : pushManager.pendingUnsubscribe) {
                        // unsubscribeTopic records each topic in the pending store again before
                        // the request, which keeps the retry path.
                        pushManager.unsubscribeTopic(pendingTopic);
                    }
                    pushManager.pendingUnsubscribe.clear();
                }
                return;
            }
            case 1: {
                // Developer screen: a failure is only logged. On success the token is kept on the
                // activity and shown on its item when that item exists.
                DeveloperActivity developerActivity = (DeveloperActivity) this.target;
                ThLogger log = DeveloperActivity.LOG;
                if (!task.isSuccessful()) {
                    log.logError("Fetching FCM registration token failed", task.getException());
                } else {
                    String instanceToken = task.getResult();
                    log.logDebug("Refreshed token: " + instanceToken);
                    developerActivity.pushInstanceToken = instanceToken;
                    if (developerActivity.firebaseInstanceIdItem != null) {
                        developerActivity.firebaseInstanceIdItem.setComment(instanceToken);
                    } else {
                        log.logError("mPushInstanceTokenOperationItem == null", null);
                    }
                }
                return;
            }
            default: {
                // Every other type passes the raw task to RequestUserTrackProfile.
                RequestUserTrackProfile.onFirebaseUserIdTaskComplete((RequestUserTrackProfile) this.target, task);
                return;
            }
        }
    }
}
