/*
 * Handles the push dismiss broadcast. When the action matches, it reads the push id and action
 * type from the extras, passes the action type to the push callback's onTopicAdded, and logs an
 * analytics event keyed by the push id. If PushManager has no config yet, it writes an error log
 * and does nothing else.
 */
package com.welvelix.common.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.Analytics;

import app.concurrent.ThLogger;

import push.PushCallback;
import push.PushManager;

import pushhelper.PushTrackLogger;

/**
 * Receives the push dismiss broadcast.
 */
public class PushDismissBroadcastReceiver extends BroadcastReceiver {
    public static final ThLogger LOG = new ThLogger("PushDismissBroadcastReceiver");

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Any other action is ignored; putting the constant first in equals also tolerates a null
        // action.
        if ("com.welvelix.push.intent.DISMISS".equals(intent.getAction())) {
            onPushDismiss(context, intent);
        }
    }

    private void onPushDismiss(final Context context, final Intent intent) {
        LOG.logDebug("==> onPushDismiss");

        String pushId = intent.getStringExtra("push_id");
        LOG.logDebug("push message id: " + pushId);

        // An empty or missing id is reported as NONE, so the analytics parameter is never blank.
        if (TextUtils.isEmpty(pushId)) {
            pushId = "NONE";
        }

        // Initialization is judged by whether proConfig is set; without it, the dismiss is neither
        // forwarded nor tracked.
        boolean isInitialized = PushManager.proConfig != null;

        if (!isInitialized) {
            LOG.logError("PushManager is not initialized and skip this onPushDismiss, please check the PushManger.init() config", null);
        } else {
            String actionType = intent.getStringExtra("intent_action_type");

            if (actionType == null) {
                actionType = "NONE";
            }
            // The return value is discarded; the call comes before the static callback field is
            // read.
            PushManager.getInstance(context);
            PushCallback messageHandler = PushManager.callback;
            intent.getBundleExtra("intent_action_extras");
            messageHandler.onTopicAdded(actionType);

            // Track the dismiss event
            PushTrackLogger.logger.logDebug("==> track push notification dismiss action, pushId: " + pushId);
            Analytics.getInstance().logEventWithParam("push_id", pushId, "push_custom_dismiss");
        }
    }
}
