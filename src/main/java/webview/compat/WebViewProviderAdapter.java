/*
 * Holds the boundary interface for one WebView's provider, fixed at construction.
 */
package webview.compat;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderAdapter {
    public final WebViewProviderBoundaryInterface providerBoundary;

    public WebViewProviderAdapter(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.providerBoundary = webViewProviderBoundaryInterface;
    }
}
