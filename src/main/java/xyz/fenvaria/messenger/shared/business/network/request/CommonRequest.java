/*
 * Builds a GET request by appending each map entry as an encoded query parameter after whatever
 * query the url already has, then handing the resulting string to OkHttp's Request.Builder.
 */
package xyz.fenvaria.messenger.shared.business.network.request;

import android.net.Uri;

import java.util.Map;

import okhttp3.Request;

/**
 * Builds the app's plain HTTP requests.
 */
public final class CommonRequest {
    private CommonRequest() {
    }

    /** A GET of url, with params (may be null) added as query parameters. */
    public static Request createGetRequest(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // With null params, only the parsed url is used.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build().toString()).get().build();
    }
}
