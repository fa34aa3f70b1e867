/*
 * Starts Firebase Remote Config for the app and records the install source once. setup installs a
 * RemoteConfigInitializer as the helper's callback, applies fetch settings and the defaults
 * resource, and lets FetchCompleteListener continue the chain when both tasks end. Separately, it
 * checks saved preferences and starts an install referrer connection when no source is stored yet.
 */
package remoteconfig;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.AppContextHolder;
import app.concurrent.InstallReferrerCallbacks;
import app.concurrent.InstallReferrerListener;
import app.concurrent.ThLogger;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigProvider {
    public static boolean enabled;
    public final Host host;

    public static final ThLogger LOGGER = new ThLogger("FirebaseRemoteConfigProvider");

    public interface Host {
    }

    public RemoteConfigProvider(final Host host) {
        this.host = host;
    }

    public final void setup(final RemoteConfigBinding callback) {
        // Needs FirebaseRemoteConfigHelper.defaults, which the helper's constructor sets, so a
        // helper must exist before setup runs.
        int defaultXmlResId = FirebaseRemoteConfigHelper.defaults.getDefaultsXmlResId();

        final long cacheExpiration;
        cacheExpiration = 1;

        // Installed before any task starts, so onReady finds the initializer when the chain
        // completes.
        FirebaseRemoteConfigHelper.callback = new RemoteConfigInitializer(callback);

        FirebaseRemoteConfigHelper.firebaseConfig = FirebaseRemoteConfig.getInstance();

        // A 1 second minimum fetch interval lets almost every fetchAndActivate call fetch again;
        // each fetch times out after 10 seconds.
        final FirebaseRemoteConfigSettings configSettings
                = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .setFetchTimeoutInSeconds(10)
                .build();

        final Task<Void> setConfigSettingsTask
                = FirebaseRemoteConfigHelper.firebaseConfig.setConfigSettingsAsync(configSettings);

        final Task<Void> setDefaultsTask
                = FirebaseRemoteConfigHelper.firebaseConfig.setDefaultsAsync(defaultXmlResId);

        FirebaseRemoteConfigHelper.LOGGER.logDebug("setConfigSettingsTask and setDefaultTask");

        // whenAllComplete finishes even if one task fails, so initialization still proceeds after
        // a failed settings or defaults task.
        Tasks
                .whenAllComplete(setConfigSettingsTask, setDefaultsTask)
                .addOnCompleteListener(new FetchCompleteListener());

        /**
         * Install source record
         */
        final Application context = AppContextHolder.application;
        final ThLogger installLogger = InstallReferrerCallbacks.logger;
        installLogger.logDebug("==> recordInstallSource");

        final SharedPreferences referrerPreferences = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
        final String unknownSource = "unknown";
        final String recordedSource = referrerPreferences == null
                ? "unknown"
                : referrerPreferences.getString("install_source", "unknown");

        // Any stored value other than "unknown" means the source was already recorded, so only a
        // log line is written; otherwise a referrer connection is started and
        // InstallReferrerListener handles its result.
        if (!"unknown".equals(recordedSource)) {
            final StringBuilder message = new StringBuilder("Already record install source. Value: ");
            final SharedPreferences currentPreferences = context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE);
            installLogger.logDebug(message.append(
                    currentPreferences != null
                            ? currentPreferences.getString("install_source", "unknown")
                            : unknownSource).toString());
        } else {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerListener(context, referrerClient));
        }
    }
}
