/*
 * Wires the RemoteConfigManager singleton to Firebase and runs the app-side work on first
 * readiness and on each refresh. initialize builds the parser, resolver, condition processor and
 * JSON reader, loads placeholders, records a first-init time, sets ready and then notifies
 * listeners. refresh drops cached JSON, logs analytics events for configured keys, reloads
 * placeholders and notifies listeners again. FirebaseRemoteConfigHelper.onReady calls both
 * methods.
 */
package remoteconfig;

import analytics.Analytics;

import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.AppContextHolder;

import config.ConfigKey;

public final class RemoteConfigInitializer implements FirebaseRemoteConfigHelper.RemoteConfigReadyCallback {
    public final ConfigBinding listener;

    public RemoteConfigInitializer(final RemoteConfigBinding listener) {
        this.listener = listener;
    }

    public final void initialize() {
        RemoteConfigProvider.LOGGER.logDebug("");
        final RemoteConfigBinding callback = (RemoteConfigBinding) this.listener;
        final ConfigSettings remoteSource = callback.remoteSource;
        final FirebaseRemoteConfigSource remoteController = new FirebaseRemoteConfigSource();
        final RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        // valueParser is assigned before jsonCache is built, because ConfigReader receives
        // configManager.valueParser as it stands at that moment.
        final ConfigValueParser textParser = new ConfigValueParser(remoteSource.randomNumber);

        configManager.remoteSource = remoteSource;
        configManager.remoteConfigSource = remoteController;
        configManager.valueParser = textParser;
        configManager.placeholderResolver = new ConfigKeyResolver(configManager.keyExistence);

        configManager.keyStore = new ConditionProcessor(remoteSource);
        // The ConditionProcessor is created first and then given a RemoteConfigValueSource, so
        // condition lookups read through this manager's remoteConfigSource.
        configManager.keyStore.source = new RemoteConfigValueSource(configManager);
        configManager.jsonCache = new ConfigReader(configManager.valueParser, remoteSource);

        configManager.valueParser.emptyValue = "";
        // Runs only after keyStore, valueParser and jsonCache exist, since it writes placeholder
        // maps into all three.
        configManager.loadPlaceholders();

        // set first Initialize Time
        SharedPreferences sharedPreferences = AppContextHolder.context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        long initTime = 0;
        if (sharedPreferences != null) {
            initTime = sharedPreferences.getLong("first_init_time", 0);
        }
        // The time is written only when none is stored, so later initializations keep the first
        // recorded value.
        if (initTime <= 0) {
            setFirstInitTime(AppContextHolder.context, java.lang.System.currentTimeMillis());
        }

        // Set ready
        configManager.ready = true;
        // ready is set before the listener and the filters run, so their reads see remote values
        // instead of defaults.
        if (callback.callback != null) {
            callback.callback.onReady();
        }

        // Event filters need ready to be true, because getJsonArray returns null otherwise.
        RemoteConfigManager.loadEventFilters(callback.configManager);
        // notify ready listeners
        synchronized (callback.configManager.readyListeners) {
            // Iterates under the list's own lock so other code that locks the same list cannot
            // change it during notification.
            for (RemoteConfigManager.ReadyListener listener : callback.configManager.readyListeners) {
                listener.onReady();
            }
        }
    }

    /**
     * Writes the timestamp with apply, so the write completes asynchronously.
     */
    private static void setFirstInitTime(final Context context, final long initTime) {
        SharedPreferences.Editor sharedPreferencesEditor;
        SharedPreferences preferences = context.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        if (preferences == null) {
            sharedPreferencesEditor = null;
        } else {
            sharedPreferencesEditor = preferences.edit();
        }

        if (sharedPreferencesEditor != null) {
            sharedPreferencesEditor.putLong("first_init_time", initTime);
            sharedPreferencesEditor.apply();
        }
    }

    public final void refresh() {
        RemoteConfigProvider.LOGGER.logDebug("");
        final RemoteConfigBinding callback = (RemoteConfigBinding) this.listener;
        final RemoteConfigManager configManager = RemoteConfigManager.getInstance();

        // A refresh before initialize has set ready is ignored.
        if (!configManager.ready) {
            return;
        }

        // Cached JSON is cleared so evaluateObject and getJsonArray parse the refreshed values
        // again.
        configManager.jsonObjectCache.clear();
        configManager.jsonArrayCache.clear();

        if (configManager.remoteConfigSource != null) {
            configManager.remoteConfigSource.P();
        }

        ConfigKey configKey = configManager.buildKey( "com_SendEventKeys");
        String[] keyValues = configManager.evaluateStringArray(configKey,null);

        // Each entry of com_SendEventKeys becomes one analytics event named entry-value.
        if (keyValues == null || keyValues.length == 0) {
            BaseRemoteConfig.LOGGER.logDebug("No Event for KeyValues to send");
        } else {
            for (String keyValue : keyValues) {
                String value = "null";

                // A dotted entry names a JSON path: "promo.title" reads object promo and its title
                // string, giving event "promo.title-Hi" for title "Hi"; a missing object or field
                // gives "promo.title-null".
                if (keyValue.contains(".")) {
                    String[] splitKeys = keyValue.split("\\.");
                    // An entry such as "promo." splits into a single part and is skipped without
                    // an event.
                    if (splitKeys.length < 2) {
                        continue;
                    }

                    ConfigObject remoteConfig = configManager.evaluateObject(configManager.buildKey(splitKeys[0]));
                    if (remoteConfig != null) {
                        value = BaseRemoteConfig.resolvePath(remoteConfig, splitKeys, 1);
                    }
                } else {
                    value = configManager.getString(keyValue, "null");
                }

                String event = keyValue + "-" + value;
                Analytics.get().logEvent(event, null);
            }
        }

        // load placeholders after send keys
        configManager.loadPlaceholders();

        if (callback.callback != null) {
            callback.callback.onRefresh();
        }

        // Filters are reloaded so changes to the whitelist or blacklist take effect after each
        // refresh.
        RemoteConfigManager.loadEventFilters(callback.configManager);

        synchronized (callback.configManager.readyListeners) {
            for (RemoteConfigManager.ReadyListener listener : callback.configManager.readyListeners) {
                listener.onRefresh();
            }
        }
    }
}
