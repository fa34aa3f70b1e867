/*
 * Looks up the backend host in private app preferences each time it is asked, falling back to the
 * built-in default.
 */
package xyz.fenvaria.messenger.shared.common.network;

import android.content.Context;

import app.concurrent.AppContextHolder;

/**
 * Where the app's backend is. The "request_host" setting (app_config preferences) points the
 * requests at another server.
 */
public final class RequestConfig {
    public static final String DEFAULT_REQUEST_HOST = "https://msg-api.example";

    private RequestConfig() {
    }

    public static String getRequestHost() {
        Context context = AppContextHolder.get();
        String host = context == null ? null
                : context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("request_host", null);
        // A missing context, a missing setting and an empty setting all give the default.
        return host == null || host.isEmpty() ? DEFAULT_REQUEST_HOST : host;
    }
}
