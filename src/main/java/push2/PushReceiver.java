/*
 * Receives push callbacks and records them in analytics. onMessage counts each push, then hands it
 * to PushNotificationController, catching and logging anything a handler throws. When asked, and
 * only up to API 33, it also starts the toolbar foreground service through a lazily created shared
 * ToolbarManager. The topic callbacks only send analytics events.
 */
package push2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import analytics.Analytics;

import app.concurrent.ThLogger;

import com.welvelix.common.util.ForegroundServiceStarter;
import com.welvelix.message.common.ToolbarManager;

import java.util.HashMap;

import org.json.JSONObject;

import push.PushCallback;
import xyz.fenvaria.messenger.shared.service.ToolbarConfigHost;
import xyz.fenvaria.messenger.shared.service.ToolbarService;

public final class PushReceiver implements PushCallback {
    @Override
    public final boolean onMessage(Context context, String pushId, String actionType, JSONObject data, boolean startToolbar) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", actionType);
        analytics.sendEvent("push_receive", params);
        // The NONE fallback only affects the controller's debug log line.
        if (TextUtils.isEmpty(pushId)) {
            pushId = "NONE";
        }
        // Any handler exception, such as a null data for pro_promote, is logged and swallowed, so
        // the toolbar step still runs.
        try {
            // A null or empty actionType skips dispatch, which also keeps null out of the
            // controller's string switch.
            if (!TextUtils.isEmpty(actionType)) {
                Log.d("PushNotificationController", "Parse data:" + data);
                PushNotificationController.handlePushAction(pushId, actionType, data);
            }
        } catch (Exception e) {
            PushNotificationController.logger.logError("PushNotificationController: Parse json data failed", e);
        }
        // The toolbar step runs only when the push asks for it and the device is on API 33 or
        // lower.
        if (startToolbar && Build.VERSION.SDK_INT <= 33) {
            // Lazily create the shared toolbar manager
            if (ToolbarManager.instance == null) {
                synchronized (ToolbarManager.class) {
                    if (ToolbarManager.instance == null) {
                        ToolbarManager.instance = new ToolbarManager(context);
                    }
                }
            }
            ToolbarManager toolbarManager = ToolbarManager.instance;
            ThLogger toolbarLogger = ToolbarManager.logger;
            toolbarLogger.logDebug("==> startToolbarServiceWithPriorityIfNeeded");
            // This uses the context stored when the shared manager was first created, not the
            // context passed to this call.
            Context toolbarContext = toolbarManager.context;
            if (!ToolbarConfigHost.getNotificationToolbarEnabled(toolbarContext)) {
                toolbarLogger.logDebug("Toolbar is not enabled, no need to start service");
            } else {
                // Starts ToolbarService as a foreground service with the true priority option. The
                // outcome is reported only to the debug log through the callback.
                ForegroundServiceStarter.getInstance(toolbarContext).startServiceForeground(new Intent(toolbarContext, ToolbarService.class), true, success -> toolbarLogger.logDebug("start toolbar service with priority, success: " + success));
            }
        }
        // Returns true for every message, whether or not a handler ran or succeeded.
        return true;
    }

    @Override
    public final void onTopicAdded(String type) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        analytics.sendEvent("push_dismiss", params);
    }

    @Override
    public final void onTopicRemoved(String type) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        analytics.sendEvent("push_receive", params);
    }
}
