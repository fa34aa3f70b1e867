/*
 * Receives Firebase Cloud Messaging messages and hands them to the push callback, taking one path
 * when the message carries a notification payload and another when it does not. Data-only messages
 * need both push_id and time; an action type is taken from their JSON data field, passed to
 * onMessage, and the outcome is tracked. Notification messages take the action type from the plain
 * data map, remove those keys, and go to onTopicRemoved. Both paths lazily create the shared
 * PushRouter, lock on it, and only write an error log until PushManager has a config. New
 * non-empty tokens are forwarded to PushManager.
 */
package com.welvelix.common.push.service;

import android.content.Context;
import android.text.TextUtils;

import analytics.Analytics;

import app.concurrent.ThLogger;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import push.PushCallback;
import push.PushManager;
import push.PushRouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push handler for Firebase Cloud Messaging.
 */
public class PushFirebaseMessagingService extends FirebaseMessagingService {
    public static final ThLogger LOG = new ThLogger("PushFirebaseMessagingService");

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        LOG.logDebug("==> onMessageReceived");
        // Whether a notification payload is present picks the branch below; successful is only
        // ever set on the data-only path.
        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        boolean successful = false;
        if (notification == null) {
            // Any of the three keys may be absent. messageId and timestamp are checked inside the
            // lock, while data is only parsed when present.
            final String messageId = remoteMessage.getData().get("push_id");
            final String timestamp = remoteMessage.getData().get("time");
            final String data = remoteMessage.getData().get("data");

            LOG.logDebug("getData: " + remoteMessage.getData()
                    + ", messageType: " + remoteMessage.getNotification());

            // Malformed JSON drops the whole push. A missing "data" field leaves dataJson as an
            // empty object.
            JSONObject dataJson = new JSONObject();
            if (data != null) {
                try {
                    dataJson = new JSONObject(data);
                } catch (JSONException e) {
                    LOG.logError("PushFCM : Ignoring push because of JSON exception while processing: ".concat(data), e);
                    return;
                }
            }

            // Double-checked creation: the outer check skips the lock once the router exists, and
            // the inner check keeps two threads from each building one.
            if (PushRouter.instance == null) {
                synchronized (PushRouter.class) {
                    if (PushRouter.instance == null) {
                        PushRouter.instance = new PushRouter(this);
                    }
                }
            }
            PushRouter router = PushRouter.instance;
            int priority = remoteMessage.getPriority();
            int originalPriority = remoteMessage.getOriginalPriority();
            // Locking on the shared router serializes handling among all threads that lock the
            // same instance, for both message kinds.
            synchronized (router) {
                if (PushManager.proConfig == null) {
                    PushRouter.LOG.logError("PushManager is not initialized and skip handlePushData, please check the PushManger.init() config",
                            null);
                } else if (!TextUtils.isEmpty(messageId) && !TextUtils.isEmpty(timestamp)) {
                    // optString returns an empty string for a missing key, so the first non-empty
                    // of custom_action_type, action and action_type wins, and NONE is used
                    // otherwise; for example, {"action":"open"} yields open.
                    String actionType = dataJson.optString("custom_action_type");
                    if (TextUtils.isEmpty(actionType)) {
                        actionType = dataJson.optString("action");
                    }
                    if (TextUtils.isEmpty(actionType)) {
                        actionType = dataJson.optString("action_type");
                    }
                    if (TextUtils.isEmpty(actionType)) {
                        actionType = "NONE";
                    }
                    PushManager.getInstance(router.context);
                    PushCallback messageHandler = PushManager.callback;
                    Context context = router.context;
                    dataJson.optJSONObject("data");
                    // priority == 1 is passed as the high-priority flag, since RemoteMessage
                    // defines PRIORITY_HIGH as 1. The callback's boolean result becomes the
                    // success value.
                    successful = messageHandler.onMessage(context, messageId, actionType, dataJson, priority == 1);
                    Analytics analytics = Analytics.getInstance();
                    // Every accepted data message is tracked with its id, action type and both
                    // priorities, whether or not the callback handled it; a false result also adds
                    // a push_receive_skip event.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("push_type", "data");
                    params.put("push_id", messageId);
                    params.put("action_type", actionType);
                    params.put("priority", priority);
                    params.put("original_priority", originalPriority);
                    analytics.trackEvent("push_custom_receive", params);
                    if (!successful) {
                        Analytics.getInstance().trackEvent("push_receive_skip", Analytics.EventParams.of(actionType));
                    }
                }
            }

            if (successful) {
                LOG.logDebug("handlePushData success");
            } else {
                LOG.logDebug("handlePushData failure");
            }
        } else {
            if (PushRouter.instance == null) {
                synchronized (PushRouter.class) {
                    if (PushRouter.instance == null) {
                        PushRouter.instance = new PushRouter(this);
                    }
                }
            }
            PushRouter router = PushRouter.instance;
            final RemoteMessage.Notification pushNotification = remoteMessage.getNotification();
            final Map<String, String> data = remoteMessage.getData();
            int priority = remoteMessage.getPriority();
            int originalPriority = remoteMessage.getOriginalPriority();
            synchronized (router) {
                if (PushManager.proConfig == null) {
                    PushRouter.LOG.logError("PushManager is not initialized and skip this handlePushNotification, please check the PushManger.init() config",
                            null);
                } else {
                    // Unlike the data path, keys are tested for null rather than emptiness, so an
                    // empty custom_action_type still wins. When none of the three keys is present,
                    // nothing is forwarded or tracked.
                    String actionType = data.get("custom_action_type");
                    if (actionType == null) {
                        actionType = data.get("action");
                    }
                    if (actionType == null) {
                        actionType = data.get("action_type");
                    }
                    if (actionType != null) {
                        data.remove("custom_action_type");
                        data.remove("action");
                        data.remove("action_type");
                        PushManager.getInstance(router.context);
                        PushCallback messageHandler = PushManager.callback;
                        pushNotification.getTitle();
                        pushNotification.getBody();
                        // On this path only the action type reaches the callback, and the tracked
                        // event carries no push_id.
                        messageHandler.onTopicRemoved(actionType);
                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("push_type", "notification");
                        params.put("action_type", actionType);
                        params.put("priority", priority);
                        params.put("original_priority", originalPriority);
                        analytics.trackEvent("push_custom_receive", params);
                        // For each notification this path forwards, it records push_receive_skip,
                        // and the debug line below always reports failure.
                        Analytics.getInstance().trackEvent("push_receive_skip", Analytics.EventParams.of(actionType));
                    }
                }
            }
            LOG.logDebug("handlePushNotification failure");
        }
    }

    @Override
    public final void onNewToken(final String token) {
        super.onNewToken(token);
        LOG.logDebug("==> onNewToken");
        // Null or empty tokens return early, so only non-empty tokens reach refreshToken.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        PushManager.getInstance(this).refreshToken(token);
    }


}
