/*
 * Builds GET requests for GIF and sticker endpoints and starts them asynchronously on one shared
 * OkHttpClient, returning each Call so the caller can cancel it. Each endpoint URL passes through
 * createCommonUri, which may swap the default host for one stored in preferences and always adds a
 * language parameter. Calls are enqueued through FirebasePerfOkHttpClient.enqueue with the
 * caller's Callback. downloadFile instead wraps a DisposeDataHandle in CommonFileCallback and
 * sends the caller's Request unchanged. A single instance is created by InstanceHolder on first
 * use.
 */
package xyz.fenvaria.messenger.shared.business.network;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.welvelix.common.util.LocaleHelper;

import app.concurrent.AppContextHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDataHandle;
import xyz.fenvaria.messenger.shared.business.network.response.CommonFileCallback;

public final class OkHttpClientManager {

    private static final String URL_GIF_SEARCH = "https://msg-api.example/api/gif/search";
    private static final String URL_GIF_TAG_LIST = "https://msg-api.example/api/gif/tag/list";
    private static final String URL_STICKER_SEARCH
            = "https://msg-api.example/api/sticker/search";
    private static final String URL_STICKER_GROUP = "https://msg-api.example/api/sticker/get";
    private static final String URL_STICKER_LIST = "https://msg-api.example/api/sticker/list";

    /**
     * One client shared by all requests, built with OkHttp defaults.
     */
    private final OkHttpClient mOkHttpClient;

    private Uri.Builder createCommonUri(String url) {
        // The "digital_media_api_base" setting points the requests at another server.
        Context context = AppContextHolder.get();
        // Read on every request, so a changed setting applies to the next call without rebuilding
        // the client; with no context or no stored value the default host stays.
        String apiBase = context == null ? null : context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("digital_media_api_base", null);
        // Only the host prefix is replaced, and the endpoint path after it is kept.
        if (apiBase != null) url = url.replace("https://msg-api.example", apiBase);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("language", getLanguage());
        return builder;
    }

    public static OkHttpClientManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OkHttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mOkHttpClient = builder.build();
    }

    public Call downloadFile(Request request, DisposeDataHandle handle) {
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new CommonFileCallback(handle));
        return call;
    }

    /**
     * Example: language en with country US gives en_US, and a locale with no country gives en_.
     */
    private String getLanguage() {
        return LocaleHelper.getCurrentLocale().getLanguage() + "_"
                + LocaleHelper.getCurrentLocale().getCountry();
    }

    public Call requestGifTagList(Callback t) {
        Uri.Builder builder = createCommonUri(URL_GIF_TAG_LIST);
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, t);
        return call;
    }

    public Call requestSearchGif(String keyword, Callback t) {
        return requestSearch(keyword, URL_GIF_SEARCH, t);
    }

    public Call requestSearchSticker(String keyword, Callback t) {
        return requestSearch(keyword, URL_STICKER_SEARCH, t);
    }

    public Call requestStickerGroup(String id, Callback t) {
        // Uri.Builder keeps path and query apart, so the id lands in the path even though language
        // was added first: id 42 gives .../sticker/get/42?language=en_US. appendEncodedPath takes
        // the id as already encoded and does not escape it.
        Uri.Builder builder = createCommonUri(URL_STICKER_GROUP).appendEncodedPath(id);

        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, t);
        return call;
    }

    public Call requestStickerList(Callback t) {
        Uri.Builder builder = createCommonUri(URL_STICKER_LIST);
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, t);
        return call;
    }

    private Call requestSearch(String keyword, String url, Callback t) {
        Uri.Builder builder = createCommonUri(url);
        // appendQueryParameter encodes the keyword, so "happy cat" is sent as happy%20cat.
        builder.appendQueryParameter("search_content", keyword);
        Request request = new Request.Builder().url(builder.build().toString()).build();
        Call call = mOkHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, t);
        return call;
    }

    /**
     * The JVM creates INSTANCE when this class is first used, which happens in getInstance, and
     * does so only once even under concurrent calls.
     */
    public static final class InstanceHolder {

        public static final OkHttpClientManager
                INSTANCE = new OkHttpClientManager();
    }
}
