/*
 * Sets up in-app update checking at application creation by filling a ViewInfo with a colour,
 * label, version code and banner drawable for UpdateController, attaching UpdateByGPController to
 * the process lifecycle, and fetching the latest version info now if remote config is ready, or
 * otherwise through a listener that runs when it becomes ready.
 */
package xyz.fenvaria.messenger.application;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import appupdate.UpdateController;
import appupdate.UpdateControllerAdapter;

import com.welvelix.common.appupdate.UpdateByGPController;
import com.welvelix.common.util.AppUtils;

import app.concurrent.ThLogger;

import model.ViewInfo;

import remoteconfig.RemoteConfigManager;

import text.messenger.sms.messaging.mms.R;

import updates.UpdateUtils;

public class CommonAppDelegate implements ApplicationDelegate {

    @Override
    public void onCreate(Application application) {
        // The interface default runs before the update setup.
        ApplicationDelegate.super.onCreate(application);
        initAppUpdate(application);
    }


    private void initAppUpdate(Application application) {
        UpdateController updateController = UpdateController.getInstance();

        ViewInfo updateConfig = new ViewInfo();
        Context applicationContext = application.getApplicationContext();
        ContextCompat.getColor(application, R.color.transparent);
        updateConfig.count = ContextCompat.getColor(application, xyz.fenvaria.messenger.shared.R.color.white);
        updateConfig.label = "com_AppUpdateNotify";
        ThLogger updateLogger = UpdateUtils.logger;
        updateConfig.height = 2272;
        ContextCompat.getColor(application, xyz.fenvaria.messenger.R.color.colorPrimary);
        updateConfig.width = xyz.fenvaria.messenger.R.drawable.pic_update_top_banner;

        // If versionCode is not set, use the installed app's version code
        if (updateConfig.height == 0) {
            // Falls back to the installed package's versionCode; if the package info is null the
            // value stays 0.
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(applicationContext, applicationContext.getPackageName());
            if (appInfo != null) {
                updateConfig.height = appInfo.versionCode;
            }
        }

        updateController.context = application.getApplicationContext();
        updateController.appVersion = updateConfig;
        // The image cache is an inner-class instance, so it is tied to this controller.
        updateController.imageCache = updateController.new UpdateImageCache();

        UpdateByGPController updateByGPController = UpdateByGPController.getInstance();
        updateByGPController.appContext = application.getApplicationContext();
        // Observing ProcessLifecycleOwner gives the controller process-wide lifecycle events
        // rather than per-activity ones.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(updateByGPController);

        // Covers the case where remote config became ready before this ran; the listener below
        // covers the case where it has not yet.
        if (RemoteConfigManager.getInstance().ready) {
            updateController.fetchLatestVersionInfo();
        }

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        UpdateControllerAdapter readyListener = new UpdateControllerAdapter(updateController);
        // Checking and adding under the list's own lock stops concurrent registrations from
        // racing, and contains skips an adapter equal to one already present.
        synchronized (remoteConfigManager.readyListeners) {
            if (!remoteConfigManager.readyListeners.contains(readyListener)) {
                remoteConfigManager.readyListeners.add(readyListener);
            }
        }
    }
}
