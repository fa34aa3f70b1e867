/*
 * Hosts a browser-based game in a WebView, started with a "url" intent extra and an optional
 * "game_name" extra. onCreate reads the allowed home-page prefixes from remote config, sets up a
 * title bar that stays hidden, configures the WebView and loads the URL. JavaScript is switched on
 * in onResume and off in onStop, so scripts run only while the screen is in the foreground. The
 * back key first steps back through the page history. Leaving the screen requests an interstitial
 * ad before the activity closes.
 */
package com.welvelix.social.h5game.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.concurrent.ThLogger;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import remoteconfig.RemoteConfigManager;

import xyz.fenvaria.messenger.R;

import com.velvotra.core.AdsManager;

public class H5GameLaunchActivity extends ui.base.TabThemeActivity {
    public static final ThLogger LOG = ThLogger.forClass(H5GameLaunchActivity.class);

    /**
     * Set only from the "url" extra in onCreate and loaded once there; onResume also logs it.
     */
    public String launchUrl;
    public WebView webView;
    /**
     * Starts false, and nothing shown here changes it.
     */
    public boolean ready = false;
    public WebSettings webSettings;
    public String gameName;
    public TitleBar titleBar;
    /**
     * URL prefixes that isUrlAllowed accepts; filled in onCreate before any page loads.
     */
    public String[] homePagePrefixes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_web);

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        String[] defaultHomePagePrefixes = new String[]{"https://www.ulikegame.com/#/?site_id=", "https://www.gamezop.com/?id=", "https://partner-arcade.example/?id="};
        // Remote config wins when it has a value for the built key; otherwise the three hard-coded
        // prefixes are used.
        homePagePrefixes = remoteConfigManager.evaluateStringArray(
                remoteConfigManager.buildKey("H5GameHomePagePrefixUrls"), defaultHomePagePrefixes);

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            launchUrl = url;
        } else {
            Toast.makeText(this, R.string.msg_failed_to_launch_game, Toast.LENGTH_SHORT).show();
            finish();
        }

        String passedGameName = getIntent().getStringExtra("game_name");
        if (passedGameName != null) {
            this.gameName = passedGameName;
        } else {
            this.gameName = getString(R.string.games);
        }

        ArrayList<TitleBar.TitleButtonInfo> titleCustomizeItems = new ArrayList<>();
        // gameName was just set from the extra or the string resource, so this null check is a
        // second fallback to the same title.
        String title = gameName;
        if (title == null) {
            title = getString(R.string.games);
        }
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Title
        configure.setTitle(TitleBar.TitleMode.View, title);
        titleBar.viewButtonItems = titleCustomizeItems;
        configure.setBackButton(new app.h5game.listeners.CloseLaunchListener(this));
        // Commit
        configure.update();
        // The title bar and its back listener are fully configured but hidden, so the game uses
        // the whole screen.
        titleBar.setVisibility(View.GONE);

        webView = findViewById(R.id.web_view);
        ProgressBar progressBar = findViewById(R.id.web_bar);
        progressBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        //设置
        webSettings = webView.getSettings();
        //设置WebView是否使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面。
        webSettings.setLoadWithOverviewMode(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //不允许 file URL 中的 JS 访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        //DomStorage
        webSettings.setDomStorageEnabled(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置是否使用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        // 缓存模式：优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(false);

        //支持JavaScript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置WebView是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 允许第三方 Cookie 和混合内容
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        //设置WebViewClient
        webView.setWebViewClient(new app.h5game.listeners.H5GameWebViewClient(this));
        //设置WebChromeClient
        webView.setWebChromeClient(new app.h5game.listeners.H5GameChromeClient());

        webView.loadUrl(launchUrl);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean forcePortraitInPhones() {
        return false;
    }

    /**
     * Matching uses plain prefixes, so any text after a listed prefix passes. A URL that is one
     * character short of a prefix fails. An empty or null URL, or an unset prefix array, always
     * returns false.
     */
    public static boolean isUrlAllowed(H5GameLaunchActivity activity, String url) {
        if(!TextUtils.isEmpty(url) && activity.homePagePrefixes != null) {
            for(String homePage: activity.homePagePrefixes) {
                if (url.startsWith(homePage)) {
                    return true;
                }
            }
            return false;
        } else return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onResume() {
        super.onResume();
        LOG.logDebug("onResume " + launchUrl);
        // Turns scripts back on each time the screen returns after onStop turned them off.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        webSettings.setJavaScriptEnabled(false);
    }

    // 监听返回事件
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press moves back one page while the WebView has history. Only on its first page
        // does super handle the key, which leads to onBackPressed and the exit ad.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //表示按返回键
            // 时的操作
            if (webView.canGoBack()) {
                webView.goBack();//返回上个页面
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        // The ad is requested before super.onBackPressed closes the screen, so the ad call gets
        // the activity while it is still open.
        AdsManager.getInstance().showInterstitialAd(this, "I_H5GameExit", new ExitAdListener());
        super.onBackPressed();
    }
}
