package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The app's web view. */
public class ThWebView extends WebView {

    public ThWebView(Context context) {
        super(context);
    }

    public ThWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class ChromeClient extends WebChromeClient {
        public static int mode;
    }

    /** Holds a web permission request until the user answers it. */
    public static class PermissionRequestHolder {
        public PermissionRequest pendingRequest;
    }
}
