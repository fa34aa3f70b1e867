/*
 * Provides one lazily created OkHttpClient shared process-wide; the volatile field with
 * double-checked locking makes concurrent first calls build only one client.
 */
package app.concurrent;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static volatile OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        if (HttpClientHolder.httpClient == null) {
            synchronized (HttpClientHolder.class) {
                if (HttpClientHolder.httpClient == null) {
                    HttpClientHolder.httpClient = new OkHttpClient();
                }
            }
        }
        return HttpClientHolder.httpClient;
    }
}
