/*
 * Shows one web site in a WebView, using the url and display name from intent extras, under a
 * title bar with a shortcut toggle and a button that opens a bottom sheet of other sites. At
 * creation the shortcut icon is set by scanning a JSON array in the private "main" preferences for
 * an entry with a matching url. JavaScript is switched on in onResume and off in onStop, and
 * interstitial ads are shown on start and on back. The back key first steps through the page
 * history. Picking a site in the sheet opens a new WebViewActivity and finishes this one.
 */
package com.welvelix.social.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.launcher.OnlineAppAdapter;

import com.velvotra.core.AdsManager;

import analytics.Analytics;

import presenter.PresenterActivity;

import ui.callback.WebViewChromeClient;
import ui.callback.WebViewClientImpl;
import ui.callback.WebViewCloseListener;
import ui.callback.WebViewRefreshListener;
import ui.callback.WebViewTitleListener;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.presenter.WebViewPresenter;

import app.concurrent.ThLogger;

import contract.WebViewContract;
import contract.WebViewView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.usage.ShortcutInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import registry.HandlesWith;

import app.shortcut.ShortcutController;
import app.shortcut.ShortcutSites;

import xyz.fenvaria.messenger.R;

@HandlesWith(WebViewPresenter.class)
public class WebViewActivity extends PresenterActivity<WebViewContract> implements WebViewView {
    public static final ThLogger LOG = new ThLogger("SocialWebViewActivity");

    public WebView webView;
    public WebSettings webSettings;
    public TitleBar titleBar;
    public String url;
    public String appName;
    /**
     * Set to this in onCreate; used as the context for preferences and toasts and by the "view
     * more" listener.
     */
    public WebViewActivity hostActivity;
    /**
     * The title-bar shortcut button, kept so updateShortcutState can swap its icon.
     */
    public TitleBar.TitleButtonInfo shortcutItem;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        setContentView(R.layout.activity_app_web);
        // ActivityLaunchListener sets both extras when a site is picked from the sheet.
        url = getIntent().getStringExtra("url");
        appName = getIntent().getStringExtra("name");
        hostActivity = this;
        List<TitleBar.TitleButtonInfo> showItems = new ArrayList<>();
        shortcutItem = new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_shortcut),
                new TitleBar.NameResHolder(R.string.short_cut), new WebViewTitleListener(this));
        showItems.add(shortcutItem);
        showItems.add(new TitleBar.TitleButtonInfo(new TitleBar.IconResHolder(R.drawable.ic_vector_quick_visit),
                new TitleBar.NameResHolder(R.string.view_more), new TitleBarExpandListener(this)));

        // Falls back to the app name string when there is no name extra; the same value becomes
        // the title.
        String analyticsName = appName != null ? appName : getString(text.messenger.sms.messaging.mms.R.string.app_name);
        Analytics.getInstance().logEventWithParam("site", analyticsName, "open_lite_app_web");

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, analyticsName);
        titleBar.viewButtonItems = showItems;
        configure.setBackButton(new WebViewCloseListener(this));
        configure.update();

        webView = findViewById(R.id.web_view);
        String shortcutSites = null;
        SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            shortcutSites = sharedPreferences.getString("short_cut_info", null);
        }
        if (shortcutSites == null) {
            updateShortcutState(false, true);
        } else {
            try {
                // The stored value is a JSON array of objects with a url field. The first exact
                // match highlights the icon and stops the scan; for example, [{url:a},{url:b}]
                // with url b breaks at i = 1, so the check below is skipped.
                JSONArray arr = new JSONArray(shortcutSites);
                int i = 0;
                for (; i < arr.length(); ++i) {
                    JSONObject obj = (JSONObject) arr.get(i);
                    String siteUrl = obj.getString("url");
                    if (siteUrl.equals(url)) {
                        updateShortcutState(true, true);
                        break;
                    }
                }
                // Reached the end without a match
                if (i >= arr.length()) {
                    updateShortcutState(false, true);
                }
            } catch (JSONException e) {
                // On malformed JSON, updateShortcutState is never called and the icon keeps the
                // plain drawable given when the button was created.
                e.printStackTrace();
            }
        }
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: a cached copy is used even if it has expired,
        // and the network only when nothing is cached.
        webSettings.setCacheMode(1);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // HTTPS pages may not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        swipeRefreshLayout = findViewById(R.id.swipe_fresh);
        swipeRefreshLayout.setOnRefreshListener(new WebViewRefreshListener(this));
        swipeRefreshLayout.setColorSchemeResources(xyz.fenvaria.messenger.shared.R.color.colorPrimary);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Loading starts only after both clients are set, so their callbacks cover this first
        // page.
        webView.loadUrl(url);
    }

    /**
     * Swaps the shortcut icon between highlighted and plain, then redraws the title bar.
     * isOpenTime true marks the call from onCreate, which skips the toast and analytics event that
     * a user toggle produces.
     */
    public final void updateShortcutState(boolean isShortcut, boolean isOpenTime) {
        if (isShortcut) {
            shortcutItem.highlight = false;
            shortcutItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_shortcut_highlight);
            if (!isOpenTime) {
                Toast.makeText(hostActivity, getString(R.string.text_add_to_shortcuts), Toast.LENGTH_SHORT).show();
                Analytics.getInstance().sendEvent("add_shortcut", Analytics.EventParams.of(url));
            }
        } else {
            shortcutItem.iconResHolder = new TitleBar.IconResHolder(R.drawable.ic_vector_shortcut);
            if (!isOpenTime) {
                Toast.makeText(hostActivity, getString(R.string.text_remove_from_shortcuts), Toast.LENGTH_SHORT).show();
                Analytics.getInstance().sendEvent("remove_shortcut", Analytics.EventParams.of(url));
            }
        }
        // Needed so the swapped icon is drawn.
        titleBar.updateViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background.
        AdsManager.getInstance().showInterstitialAd(this, "I_LiteAppWebEnter", new EnterAdListener());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onResume() {
        super.onResume();
        LOG.logDebug("onResume " + url);
        // Undoes the disable in onStop; onCreate has already enabled it before the first load.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        webSettings.setJavaScriptEnabled(false);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        Analytics.getInstance().sendEvent("back_to_app_from_lite", null);
        AdsManager.getInstance().showInterstitialAd(this, "I_LiteAppWebExit", new ExitAdListener());
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first; only when there is none does it reach
        // onBackPressed, with its analytics event and exit ad.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bottom sheet listing the fixed shortcut sites in a five-column grid; tapping one replaces
     * the host WebViewActivity.
     */
    public static class ViewMoreDialogFragment extends ThinkDialogFragment {

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // 1 is Window.FEATURE_NO_TITLE; it has to be requested before content is added, so it
            // comes first.
            getDialog().requestWindowFeature(1);
            // The host has to be a WebViewActivity, or the cast throws.
            WebViewActivity activity = (WebViewActivity) getActivity();
            // With no host activity, no view is created.
            if (activity == null) {
                return null;
            }
            View rootView = inflater.inflate(R.layout.view_more_online_bottom_dialog, container, false);
            rootView.findViewById(text.messenger.sms.messaging.mms.R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSafely(getActivity());
                }
            });
            ThinkRecyclerView rlvOnline = rootView.findViewById(R.id.rlv_online_content);
            rlvOnline.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            ShortcutController.getInstance();
            // The three arrays are read in parallel by index for the icon array's length, so the
            // url and name arrays must be at least that long.
            List<Integer> siteIcons = Arrays.asList(ShortcutSites.siteIcons);
            List<String> siteUrls = Arrays.asList(ShortcutSites.siteUrls);
            List<String> siteNames = Arrays.asList(ShortcutSites.siteNames);
            List<ShortcutInfo> onlineApps = new ArrayList<>();
            for (int i = 0; i < siteIcons.size(); ++i) {
                ShortcutInfo onlineSite = new ShortcutInfo();
                onlineSite.iconRes = siteIcons.get(i);
                onlineSite.url = siteUrls.get(i);
                onlineSite.name = siteNames.get(i);
                onlineApps.add(onlineSite);
            }
            OnlineAppAdapter onlineAppAdapter = new OnlineAppAdapter(onlineApps);
            // A selection goes to ActivityLaunchListener, which opens the site in a new
            // WebViewActivity and finishes this host.
            onlineAppAdapter.listener = new ActivityLaunchListener(activity);
            rlvOnline.setAdapter(onlineAppAdapter);

            return rootView;
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Makes the background transparent, applies the custom animation, pins the sheet to
            // the bottom and sets it to full screen width; for example, a 1080 px wide display
            // gives a width of 1080.
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setWindowAnimations(R.style.DialogAnimation);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                dialogWindow.setAttributes(lp);
            }
        }
    }

}
