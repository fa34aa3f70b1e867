/*
 * Wraps a WebView resource error in one of two forms: the platform error object, or the support
 * library boundary interface made from a reflected handler. Each constructor sets only its own
 * field and leaves the other null.
 */
package webview.compat;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

import boundaryutil.ReflectionUtil;
import webviewapi.WebResourceErrorBase;

public final class WebResourceErrorAdapter extends WebResourceErrorBase {
    public WebResourceError platformError;
    public WebResourceErrorBoundaryInterface boundaryInterface;

    public WebResourceErrorAdapter(WebResourceError platformError) {
        this.platformError = platformError;
    }

    public WebResourceErrorAdapter(InvocationHandler invocationHandler) {
        this.boundaryInterface = ReflectionUtil.castTo(WebResourceErrorBoundaryInterface.class, invocationHandler);
    }
}
