/*
 * Starts the Pangle SDK and fans its result out to every caller. init answers at once when the SDK
 * already reports success; otherwise it queues the listener, and only a caller arriving while no
 * start is in progress picks the app id and calls PAGSdk.init, with PangleInitCallback later
 * notifying and clearing the queue.
 */
package ads.pangle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.ArrayList;

import app.concurrent.ThLogger;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

public class PangleAds {

    public static final ThLogger LOG = new ThLogger("PangleAds");

    /**
     * True from the PAGSdk.init call until PangleInitCallback gets a result; while true, init only
     * queues.
     */
    public static boolean isInitializing = false;
    public static final ArrayList<InitListener> pendingCallbacks = new ArrayList<>();

    public static void init(final Application application, InitListener listener) {
        // A started SDK skips the queue, so the listener is called synchronously with true.
        if (PAGSdk.isInitSuccess()) {
            // SDK already inti
            listener.onInitFinished(true);
            return;
        }

        PangleAds.pendingCallbacks.add(listener);
        if (isInitializing) {
            return;
        }

        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // A true is_test_ads_enabled flag selects a fixed app id; otherwise the id comes from the
        // remote BenchAdConfig object at init_param, pangle, app_id, staying null if any level is
        // missing.
        boolean isTestAdsEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_test_ads_enabled", false);

        String appId;
        if (isTestAdsEnabled) {
            appId = "8025677";
        } else {
            appId = null;
            ConfigObject benchAdJson = RemoteConfigManager.getInstance().getConfigObject("BenchAdConfig");
            if (null != benchAdJson) {
                ConfigObject initParamJson = benchAdJson.getObject("init_param");
                if (null != initParamJson) {
                    ConfigObject pangleParamJson = initParamJson.getObject("pangle");
                    if (null != pangleParamJson) {
                        appId = pangleParamJson.getString("app_id");
                    }
                }
            }
        }

        // Listeners are told of failure and removed from the queue; isInitializing stays false.
        if (TextUtils.isEmpty(appId)) {
            // Not set app id, can't init pangle, call back
            ArrayList<InitListener> failedListeners = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (InitListener initListener : failedListeners) {
                initListener.onInitFinished(false);
            }
            return;
        }

        // SDK debug logging is on when ThLogger.level is at or below Log.VERBOSE.
        boolean isDebug = ThLogger.level <= Log.VERBOSE;
        PAGConfig config = new PAGConfig.Builder()
                .appId(appId)
                .debugLog(isDebug)
                .supportMultiProcess(false)
                .build();

        LOG.logDebug("init pangle, appId: " + appId);
        PAGSdk.init(application, config, new PangleInitCallback());
        isInitializing = true;
    }

    public interface InitListener {
        void onInitFinished(boolean isSuccess);
    }
}
