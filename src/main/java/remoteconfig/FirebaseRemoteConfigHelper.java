/*
 * Holds the shared FirebaseRemoteConfig instance and readiness state, and turns Firebase task
 * completions into calls on RemoteConfigInitializer. RemoteConfigProvider sets firebaseConfig and
 * callback; the first onReady call marks the helper ready and initializes, and later onReady(true)
 * calls after fetchAndActivate trigger a refresh only when the value from getLongValue changed.
 * Key checks look in the activated values first, then in the defaults, and debuggable builds
 * prefer a "test_"-prefixed key when it exists.
 */
package remoteconfig;

import android.annotation.SuppressLint;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class FirebaseRemoteConfigHelper implements RemoteConfigProvider.Host {
    public static DefaultsProvider defaults;

    /** Gives the XML resource of the remote-config defaults. */
    public interface DefaultsProvider {
        int getDefaultsXmlResId();
    }

    /**
     * Stores the provider in a static field, so the last constructed helper decides which defaults
     * resource RemoteConfigProvider.setup loads.
     */
    public FirebaseRemoteConfigHelper(DefaultsProvider defaults) {
        FirebaseRemoteConfigHelper.defaults = defaults;
    }

    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig firebaseConfig;

    public static final ThLogger LOGGER
            = new ThLogger(ThLogger.decrypt(""));

    /**
     * Last value seen during a refresh; 0 means none has been recorded yet.
     */
    public static volatile long lastRefreshTime = 0;
    /* whether firebase remote config is ready */
    public static boolean ready = false;
    public static RemoteConfigReadyCallback callback;
    public static boolean defaultsLoaded = true;

    public interface RemoteConfigReadyCallback {
    }

    /**
     * Both conditions are needed: firebaseConfig is assigned in setup before its tasks finish,
     * while ready is set only by onReady.
     */
    public static boolean isReady() {
        return firebaseConfig != null && ready;
    }

    /**
     * remote config is ready
     *
     * @param refresh whether this call follows a refresh
     */
    public static void onReady(final boolean refresh) {
        // The first call in either mode only initializes; a refresh request arriving before that
        // is treated as the first initialization and does not call refresh.
        if (!ready) {
            ready = true;

            LOGGER.logDebug("OnReady callback hasn't called. Call onReady callback");
            if (FirebaseRemoteConfigHelper.callback != null) {
                ((RemoteConfigInitializer) FirebaseRemoteConfigHelper.callback).initialize();
            }
        } else if (refresh) {
            // Synchronized on the class so two refresh completions cannot both see the old
            // lastRefreshTime and refresh twice.
            synchronized (FirebaseRemoteConfigHelper.class) {
                LOGGER.logDebug("==> onFrcRefreshed");

                // check if remote config may be updated
                final long updateTime = getLongValue("");

                // The first refresh always passes because lastRefreshTime starts at 0, and it
                // keeps passing while the value stays 0; after that, e.g. a stored 5 and a new 5
                // skip the refresh, while a new 7 is stored and refreshes.
                if (lastRefreshTime <= 0
                        || lastRefreshTime != updateTime) {
                    lastRefreshTime = updateTime;

                    if (callback != null) {
                        ((RemoteConfigInitializer) callback).refresh();
                    }
                }
            }
        }
    }

    public static void fetchAndActivate() {
        LOGGER.logDebug("firebaseRemoteFetchAndActivate");

        // The latch only feeds a watcher thread that logs when the listener has not counted down
        // within 10 seconds; the fetch itself is neither cancelled nor awaited.
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(() -> {
            try {
                if (!latch.await(10, java.util.concurrent.TimeUnit.SECONDS)) LOGGER.logDebug("fetchAndActivate timeout");
            } catch (InterruptedException e) {
                LOGGER.logError(null, e);
            }
        }).start();

        // Completion, successful or not, goes to FetchAndActivateListener, which releases the
        // latch and posts onReady(true).
        firebaseConfig
                .fetchAndActivate()
                .addOnCompleteListener(new FetchAndActivateListener(latch));
    }

    /**
     * Returns 0 when the helper is not ready or when the key, after the test prefix is applied,
     * exists in neither the activated nor the default values.
     */
    public static long getLongValue(String key) {
        if (!isReady()) {
            LOGGER.logDebug("Frc is not ready. Key:" + key);
            return 0;
        }

        key = withTestPrefix(key);

        if (!hasKey(key)) {
            return 0;
        }

        return firebaseConfig.getLong(key);
    }

    /**
     * Only in debuggable builds, and only when the prefixed key exists: "com_X" becomes
     * "test_com_X" if that key is present, otherwise the key is returned unchanged.
     */
    public static String withTestPrefix(final String key) {
        String testKey;
        if (((AppContextHolder.context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            testKey = "test_" + key;
            if (hasKey(testKey)) {
                return testKey;
            }
        }

        return key;
    }

    public static boolean hasKey(final String key) {
        if (!isReady()) {
            LOGGER.logDebug("Frc is not ready. Key: " + key);
            return false;
        }

        // A key counts as present if the configs JSON of either the activated cache or the
        // defaults cache contains it, both read from private FirebaseRemoteConfig fields by
        // reflection.
        try {
            // Get the private field
            Field activatedField = FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
            // Allow access to the field
            activatedField.setAccessible(true);
            // Get the instance of Firebase Remote Config
            FirebaseRemoteConfig instance = firebaseConfig;
            // Get the value of activated configs
            ConfigCacheClient cacheClient = (ConfigCacheClient) activatedField.get(instance);
            if (cacheClient != null) {
                ConfigContainer configContainer = cacheClient.getBlocking();
                if (configContainer != null) {
                    JSONObject configCache = configContainer.getConfigs();
                    if (configCache != null
                            && configCache.has(key)) {
                        return true;
                    }
                }
            }

            // Get the private field
            Field defaultsField = FirebaseRemoteConfig.class.getDeclaredField("defaultConfigsCache");
            // Allow access to the field
            defaultsField.setAccessible(true);
            // Get the instance of Firebase Remote Config
            instance = firebaseConfig;
            // Get the value of default configs
            cacheClient = (ConfigCacheClient) defaultsField.get(instance);
            if (cacheClient != null) {
                ConfigContainer configContainer = cacheClient.getBlocking();
                if (configContainer != null) {
                    JSONObject configCache = configContainer.getConfigs();
                    if (configCache != null
                            && configCache.has(key)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (NoSuchFieldException
                | IllegalAccessException e) {

            LOGGER.logError(null, e);
            // If reflection fails, presence is judged by the value source: anything other than
            // VALUE_SOURCE_STATIC, that is a remote or default value, counts as present.
            return firebaseConfig.getValue(key).getSource()
                    != FirebaseRemoteConfig.VALUE_SOURCE_STATIC;
        }
    }
}
