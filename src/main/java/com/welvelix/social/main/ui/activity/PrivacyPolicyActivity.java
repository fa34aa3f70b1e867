/*
 * Shows the privacy policy page in a WebView under a title bar with a back button.
 * loadPrivacyPolicy builds the URL, adding an anchor when the intent's "anchor" extra is present.
 * The WebViewClient uses the swipe layout's spinner as a loading indicator, turning it on when a
 * page starts and off when it finishes. A failed main-frame load shows a network error toast and
 * closes the screen. The pull gesture is disabled, so the spinner only reflects page loading.
 */
package com.welvelix.social.main.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import presenter.PresenterActivity;

import ui.callback.NoOpRefreshListener;
import ui.callback.PrivacyPolicyCloseListener;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.LocaleHelper;

import xyz.fenvaria.messenger.R;

import app.concurrent.ThLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


public class PrivacyPolicyActivity extends PresenterActivity {

    public static final ThLogger logger = ThLogger.forClass(PrivacyPolicyActivity.class);
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(text.messenger.sms.messaging.mms.R.layout.activity_web_view);
        TitleBar.Configure configure = ((TitleBar) findViewById(xyz.fenvaria.messenger.R.id.title_bar)).getConfigure();
        configure.setTitleRes(TitleBar.TitleMode.View, R.string.privacy_policy);
        configure.setBackButton(new PrivacyPolicyCloseListener(this));
        configure.update();
        initView();
    }

    public void initView() {
        loadPrivacyPolicy();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // With the gesture disabled below, the listener never fires. The layout serves only as the
        // spinner that the WebViewClient drives.
        swipeRefreshLayout.setOnRefreshListener(new NoOpRefreshListener());
        swipeRefreshLayout.setColorSchemeResources(xyz.fenvaria.messenger.R.color.th_holo_blue_bright,
                xyz.fenvaria.messenger.R.color.th_holo_green_light,
                xyz.fenvaria.messenger.R.color.th_holo_orange_light, xyz.fenvaria.messenger.R.color.th_holo_red_light);
        swipeRefreshLayout.setEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPrivacyPolicy() {
        webView = (WebView) findViewById(R.id.wv_main);

        Locale curLocale = LocaleHelper.getCurrentLocale();
        String language = curLocale.getLanguage().toLowerCase(curLocale);
        String country = curLocale.getCountry().toLowerCase(curLocale);

        String curDate = new SimpleDateFormat("yyyyMMdd", curLocale).format(new Date());

        String url = String.format("http://www.docs.example/doc/privacy/OneMessenger",
                "OneMessenger", language, country, -1, curDate);

        // A missing or empty anchor leaves the URL as it is. An anchor such as "cookies" becomes a
        // "#cookies" fragment, so the page opens at that section.
        String anchor = getIntent().getStringExtra("anchor");
        if (!TextUtils.isEmpty(anchor)) {
            url += "#" + anchor;
        }

        logger.logDebug("URL: " + url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        // A wide viewport makes the page's own viewport settings apply. With overview mode off,
        // the page is not zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors in sub-resources such as images are ignored. Only a failed main page ends
                // the screen.
                if (!request.isForMainFrame()) return;
                // The spinner is stopped before the toast and finish, since onPageFinished is not
                // relied on here.
                swipeRefreshLayout.setRefreshing(false);
                String errorString = getString(R.string.msg_network_error);
                Toast.makeText(PrivacyPolicyActivity.this, errorString, Toast.LENGTH_SHORT).show();
                PrivacyPolicyActivity.this.finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is then cleared, so the
        // destroyed view is not used again.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

}
