package web.compat;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import r2.q_2;
import r2.t_2;
import r2.u_2;
import r2.v_2;

public final class WebViewCompat {

    /**
     * Create a v_2 wrapper around the WebView.
     * @param webview The WebView to wrap.
     */
    public static v_2 wrapWebView(WebView webview) {
        // Each call builds a new v_2 wrapper, so nothing is cached between calls.
        return new v_2(
                u_2.b_2.a.createWebView(webview));
    }

    public static final int DEFAULT_FLAG = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public interface Feature {}

    // ========
    // WebMessage related
    // ========

    /**
     * Registers the listener for messages posted to the JavaScript object {@code jsObjectName}
     * from origins matching {@code allowedOriginRules}. Throws if the WebView does not support
     * this feature.
     */
    public static void addMessageListener(
            WebView webview,
            String jsObjectName,
            Set<String> allowedOriginRules,
            OnMessageListener listener) {
        // Checked before touching the WebView so unsupported builds fail fast with the exception
        // from t_2.a().
        if (!t_2.g.c()) {
            throw t_2.a();
        }
        // The origin rules are copied into an array; an empty set yields an empty array, and a
        // null set throws.
        wrapWebView(webview).a.addWebMessageListener(
                jsObjectName,
                allowedOriginRules.toArray(new String[0]),
                new oo.a_2.a_3(new q_2(listener)));
    }

    /**
     * Remove a listener installed by {@link #addMessageListener}.
     */
    public static void removeMessageListener(
            WebView webview, String jsObjectName) {
        // Same support check as addMessageListener, so removal throws on builds without the
        // feature.
        if (!t_2.g.c()) {
            throw t_2.a();
        }
        wrapWebView(webview).a.removeWebMessageListener(jsObjectName);
    }

    /**
     * Callback for messages posted to a listener registered with {@link #addMessageListener}.
     */
    public interface OnMessageListener {
        void onPostMessage(WebView view,
                           WebMessage message,
                           Uri sourceOrigin,
                           boolean isMainFrame,
                           ReplyProxy replyProxy);
    }

    // ========
    // Package related
    // ========

    /**
     * Returns the package info of the loaded WebView implementation, read through reflection
     * from {@code android.webkit.WebViewFactory}.
     */
    @SuppressLint("PrivateApi")
    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // WebViewFactory is a hidden platform class, so lookup can fail on some releases and
        // callers must handle the declared exceptions.
        Class<?> cls = Class.forName("android.webkit.WebViewFactory");
        Method method;
        method = cls.getMethod("getLoadedPackageInfo");
        // Static method, so the receiver passed to invoke is null.
        return (PackageInfo) method.invoke(null);
    }
}
