/*
 * Keeps one shared instance that turns this app's remote-config update entry into a
 * LatestVersionInfo. It then answers whether that version is newer and supported on this device,
 * and whether the user may skip it. fetchLatestVersionInfo fills latestVersionInfo and then
 * preloads the dialog's header image. hasNewVersion and isSkippableVersion read that state, and
 * both first pass isReadyToCheck, so context, imageCache and appVersion must be assigned before
 * any check can return true. The update dialog looks up the same UpdateImageCache paths, so it
 * finds a preloaded image there.
 */
package appupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.concurrent.PrefStore;
import app.concurrent.ThLogger;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.appupdate.model.UpdateMode;
import com.welvelix.common.util.LocaleHelper;
import com.welvelix.common.util.StringUtils;

import config.ConfigKey;

import model.ViewInfo;

import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;
import remoteconfig.RemoteConfigManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class UpdateController {

    public static final ThLogger LOG = new ThLogger("UpdateController");
    /**
     * Volatile, so that another thread reading it through getInstance sees a fully built object.
     */
    public static volatile UpdateController instance;
    public final PrefStore threadSafeLogger = new PrefStore("UpdateController");
    public Context context;
    public ViewInfo appVersion;
    // remote configured version info
    public LatestVersionInfo latestVersionInfo;
    public UpdateImageCache imageCache;

    /**
     * Returns null when the key has no array, so callers can try the next key; otherwise each
     * element is copied in order by getString.
     */
    public static String[] getStringArray(ConfigObject jsonObject, String key) {
        ConfigArray configArray = jsonObject.getArray(key);
        if (configArray == null) {
            return null;
        }

        String[] stringItems = new String[configArray.length()];
        for (int i = 0; i < configArray.length(); i++) {
            stringItems[i] = configArray.getString(i);
        }
        return stringItems;
    }

    /**
     * Uses double-checked locking: the lock is only taken while no instance exists, and the second
     * check stops two threads that both saw null from creating two instances.
     */
    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }

        return instance;
    }

    public final class UpdateImageCache {
        public UpdateImageCache() {
        }

        // Cache file is named by the hash of the url, or by the url without invalid file name characters
        public final String getCacheFilePath(String url) {
            String fileName = null;
            try {
                fileName = StringUtils.sha1Hex(url);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                // When hashing fails, the URL itself is used with the characters in this set
                // removed; a null URL stays null.
                fileName = url == null ? null : url.replaceAll("[\\\\/:*\n?\"<>|]", "");
            }
            String path = context.getExternalCacheDir() + "/" + fileName;
            return path;
        }
    }

    /**
     * Newer app version or not.
     */
    public final boolean hasNewVersion() {
        if (!isReadyToCheck()) {
            return false;
        }

        // appVersion.height serves as the installed version code.
        int currentVersionCode = this.appVersion.height;
        LOG.logDebug("check hasNewVersion, currentVersionCode: " + currentVersionCode
                + ", versionCode in remote config: " + latestVersionInfo.versionCode);

        // Example: a remote code of 120 and an installed code of 118 pass this check. With a
        // minimum of 24 and SDK_INT 26 the method returns true, while SDK_INT 23 would return
        // false.
        if (latestVersionInfo.versionCode <= currentVersionCode) {
            LOG.logDebug("No new version, latest version code: " + latestVersionInfo.versionCode
                    + ", current version code:" + currentVersionCode);
            return false;
        }


        // The size field carries MinAndroidVersionCode from remote config, which is the lowest SDK
        // level the new version supports.
        long minAndroidVersionCode = latestVersionInfo.size;
        if (Build.VERSION.SDK_INT < minAndroidVersionCode) {
            LOG.logDebug("Current support min android version code is " + latestVersionInfo.size
                    + ", current is " + Build.VERSION.SDK_INT + ", skip showing update.");
            return false;
        }

        return true;
    }

    public final boolean isSkippableVersion() {
        if (!isReadyToCheck()) {
            return false;
        }

        // publishTime holds MinSkippableVersionCode; zero or a negative value means skipping is
        // not offered.
        if (latestVersionInfo.publishTime <= 0) {
            return false;
        }
        int versionCode = this.appVersion.height;
        LOG.logDebug("versionCode: " + versionCode
                + ", minSkippableVersionCode: " + latestVersionInfo.publishTime);
        // Example: with a minimum of 100, version 105 may skip and version 95 may not.
        return versionCode >= latestVersionInfo.publishTime;
    }

    public final void fetchLatestVersionInfo() {
        // When config is not ready, this only logs, and the lookup below still runs.
        if (!RemoteConfigManager.getInstance().ready) {
            LOG.logError("Failed to getLatestVersion. Remote Config is not ready.", null);
        }

        // The config entry is looked up under appVersion.label.
        ConfigKey configKey = new ConfigKey(this.appVersion.label);

        ConfigObject updateDataJsonObj = RemoteConfigManager.getInstance().evaluateObject(configKey);
        LOG.logDebug("Remote config update data: " + updateDataJsonObj + ", key:" + this.appVersion.label);

        // With no entry, latestVersionInfo keeps its earlier value (null if it was never set), and
        // the preload step below works from that value.
        if (updateDataJsonObj == null) {
            LOG.logDebug("No app update from remote config");

        } else {
            LatestVersionInfo info = new LatestVersionInfo();

            // Several fields hold config values under other names. isForce holds AutoPopupEnabled,
            // isDismissable holds AutoUpdateEnabled, size holds MinAndroidVersionCode and isSilent
            // holds BackKeyExitEnabled. packageName holds OpenUrl, isNotify holds
            // ForceUpdateEnabled, title holds ImageUrl, description holds FrequencyMode, isBeta
            // holds InAppUpdateForegroundEnabled and downloadUrl holds Title.
            info.isForce = updateDataJsonObj.getBoolean("AutoPopupEnabled", false);
            info.isDismissable = updateDataJsonObj.getBoolean("AutoUpdateEnabled", false);

            info.versionCode = updateDataJsonObj.getLong("LatestVersionCode", 0);
            info.versionName = updateDataJsonObj.getStringOrDefault("LatestVersionName", null);
            info.size = updateDataJsonObj.getLong("MinAndroidVersionCode", 0);

            info.isSilent = updateDataJsonObj.getBoolean("BackKeyExitEnabled", false);

            Locale locale = LocaleHelper.getCurrentLocale();

            // Release notes fall back from the most specific key. For a French-Canada locale it
            // tries Description_fr_CA, then Description_fr, then Description.
            if (locale != null) {
                info.releaseNotes = getStringArray(updateDataJsonObj, "Description_" + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase());
                if (info.releaseNotes == null) {
                    info.releaseNotes = getStringArray(updateDataJsonObj, "Description_" + locale.getLanguage().toLowerCase());
                }
            }

            if (info.releaseNotes == null) {
                info.releaseNotes = getStringArray(updateDataJsonObj, "Description");
            }

            // 清除releaseNotes里面首尾的空格
            if (info.releaseNotes != null && info.releaseNotes.length > 0) {
                for (int i = 0; i < info.releaseNotes.length; i++) {
                    info.releaseNotes[i] = info.releaseNotes[i].trim();
                }
            }

            String updateModeName = updateDataJsonObj.getStringOrDefault("UpdateMode", null);
            // Mode names match case-insensitively, and a missing or unrecognised name falls
            // through to the final branch.
            if (UpdateMode.OpenUrl.getName().equalsIgnoreCase(updateModeName)) {
                info.updateMode = UpdateMode.OpenUrl;
            } else if (UpdateMode.InAppUpdate.getName().equalsIgnoreCase(updateModeName)) {
                info.updateMode = UpdateMode.InAppUpdate;
            } else {
                // Default enabled open url for update
                info.updateMode = UpdateMode.OpenUrl;
            }

            info.packageName = updateDataJsonObj.getStringOrDefault("OpenUrl", null);

            // Users whose version code is below MinSkippableVersionCode can NOT skip the update
            info.publishTime = updateDataJsonObj.context.getInt(updateDataJsonObj.json, "MinSkippableVersionCode", 0);
            info.isNotify = updateDataJsonObj.getBoolean("ForceUpdateEnabled", false);

            info.title = updateDataJsonObj.getStringOrDefault("ImageUrl", null);

            info.description = updateDataJsonObj.getStringOrDefault("FrequencyMode", "Daily");

            info.isBeta = updateDataJsonObj.getBoolean("InAppUpdateForegroundEnabled", false);

            // The dialog title text follows the same fallback (Title_fr_CA, then Title_fr, then
            // Title) and is stored in downloadUrl.
            if (locale != null) {
                info.downloadUrl = updateDataJsonObj.getStringOrDefault("Title_" + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase(), null);
                if (info.downloadUrl == null) {
                    info.downloadUrl = updateDataJsonObj.getStringOrDefault("Title_" + locale.getLanguage().toLowerCase(), null);
                }
            }

            if (info.downloadUrl == null) {
                info.downloadUrl = updateDataJsonObj.getStringOrDefault("Title", null);
            }

            latestVersionInfo = info;
            LOG.logDebug("Latest version info: " + latestVersionInfo);
        }

        LOG.logDebug("preloadTitleImage");

        // hasNewVersion also returns false for a null latestVersionInfo, so the dereferences below
        // are reached only when info is present.
        if (!hasNewVersion()) {
            LOG.logDebug("Has no new version, skip preloadTitleImage");
            return;
        }

        if (TextUtils.isEmpty(latestVersionInfo.title)) {
            LOG.logDebug("LatestVersionInfo.imageUrl is null");
            return;
        }

        LOG.logDebug("preloadImage, url:" + latestVersionInfo.title);

        String imageUrl = latestVersionInfo.title;
        String filePath = imageCache.getCacheFilePath(imageUrl);

        File imageFile = new File(filePath);
        // Only a missing file is fetched. The fetch runs on a new thread so the network read stays
        // off the caller's thread, and a failed read is only logged.
        if (!imageFile.exists()) {
            new Thread(() -> {
                try (java.io.InputStream in = new java.net.URL(imageUrl).openStream()) {
                    java.nio.file.Files.copy(in, imageFile.toPath());
                } catch (java.io.IOException e) {
                    LOG.logError("Failed to preload image: " + imageUrl, e);
                }
            }).start();
        }
    }

    public final boolean isReadyToCheck() {
        // All three must be assigned before any update check can pass.
        if (context == null || imageCache == null || appVersion == null) {
            LOG.logError("Not init, return false for checkUpdate", null);
            return false;
        }

        if (latestVersionInfo == null) {
            LOG.logDebug("LatestVersionInfo is null, please make sure set latest version info on remote config");
            return false;
        }

        return true;
    }
}
