/*
 * Loads a URL passed in the "OriginalUrl" extra in a hidden WebView and watches each page start
 * for a store link. When it sees one, it hands that link to an external activity and finishes.
 * Each page that is not a store link schedules a 4-second task that opens that page externally and
 * finishes; the next page start cancels it, so only a page where the redirect chain stalls gets
 * opened. A load error opens the original URL externally instead. A pulsing dialog shows while
 * waiting, and dismissing it finishes the activity.
 */
package com.welvelix.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseActivity;
import app.concurrent.ThLogger;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThWebView;
import com.welvelix.common.util.AppUtils;

import xyz.fenvaria.messenger.R;

public class MarketUrlRedirectActivity extends BaseActivity {
    public static final ThLogger LOG = new ThLogger(ThLogger.decrypt(""));

    public ThWebView mWebView;
    public String mOriginalUrl;
    public final Handler mHandler = new Handler();
    public final RedirectWebViewClient mWebViewClient = new RedirectWebViewClient();
    /**
     * Holds at most one delayed fallback. It is shared by the page-start callback, the error
     * callback and finish(), and each of them removes it from mHandler before it could run late.
     */
    public Runnable mPendingRedirectTask;

    /**
     * Comes from the "JumpPlayStoreDefault" extra, defaulting to true; together with an installed
     * Play Store, it decides whether store links are pinned to that package.
     */
    public boolean mJumpPlayStoreDefault;

    /**
     * Shows the optional app name as the title, or hides the title when the name is empty.
     * Dismissing the dialog by any path finishes the host activity, which ends the redirect.
     */
    public static class RedirectDialogFragment extends ThinkDialogFragment.ActivityDialogFragment<MarketUrlRedirectActivity> {
        public View mIconView;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // mIconView is assigned here; onStart relies on it, and onCreateDialog runs before
            // onStart in the fragment lifecycle.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_market_url_redirect, null);

            mIconView = view.findViewById(text.messenger.sms.messaging.mms.R.id.iv_icon);

            String appName = getArguments().getString("appName");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());

            if (!TextUtils.isEmpty(appName)) {
                builder.title = getArguments().getString("appName");
            } else {
                builder.titleVisibility = View.INVISIBLE;
            }

            builder.contentView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            Activity activity = getHostActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // A reversing, infinitely repeating animation makes the icon pulse until onStop clears
            // it.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.breath);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            mIconView.startAnimation(animation);
        }

        @Override
        public final void onStop() {
            mIconView.clearAnimation();
            super.onStop();
        }
    }

    public class RedirectWebViewClient extends WebViewClient {
        public static final int DEFAULT_CODE = 0;

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            LOG.logVerbose("onPageStarted, url=" + url);

            // Every new page start cancels the previous page's timer, so only the most recent page
            // can trigger the delayed external open.
            Runnable pendingRedirectTask = mPendingRedirectTask;
            final Handler handler = mHandler;
            if (pendingRedirectTask != null) {
                handler.removeCallbacks(mPendingRedirectTask);
                mPendingRedirectTask = null;
            }

            if (!TextUtils.isEmpty(url) &&
                    (url.startsWith("market://details") || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                final MarketUrlRedirectActivity activity = MarketUrlRedirectActivity.this;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The intent is pinned to the Play Store only when it is installed and the extra
                // allowed it; otherwise any app that handles the link may open it.
                if (AppUtils.isAppInstalled(activity, "com.android.vending") && mJumpPlayStoreDefault) {
                    intent.setPackage("com.android.vending");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.logError("Exception when open url with Global", e);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e1) {
                            LOG.logError("Exception when open url", e1);
                        }
                    }
                } else {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.logError("Exception when open url", e);
                    }
                }

                // Loading stops and the activity finishes whether or not an activity was started,
                // so nothing is followed after a store link.
                view.stopLoading();
                activity.finish();
            } else {
                // No market link within the wait: the last page opens outside and the page ends.
                mPendingRedirectTask = () -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.logError("Exception when open url", e);
                    }
                    finish();
                };
                // 4000 ms is how long a non-store page may sit before the redirect is treated as
                // finished.
                handler.postDelayed(mPendingRedirectTask, 4 * 1000);
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            final String log = "==> onReceivedError, url: " + failingUrl + ", description: " + description + ", errorCode: " + errorCode;
            LOG.logError(log, null);

            if ((errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) && failingUrl.startsWith("market://")) {
                return;
            }

            MarketUrlRedirectActivity activity = MarketUrlRedirectActivity.this;
            // The fallback opens mOriginalUrl, not failingUrl, so the user gets the starting link
            // rather than an intermediate redirect.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.mOriginalUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LOG.logError("Exception when open url", e);
            }

            view.stopLoading();

            // Removes the pending timer so it cannot open a second page after this error has
            // already handed off.
            if (activity.mPendingRedirectTask != null) {
                activity.mHandler.removeCallbacks(activity.mPendingRedirectTask);
            }

            activity.finish();
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API level 25 and below, the override configuration is dropped and the base call is
        // skipped.
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void finish() {
        // Without this, a queued fallback could still fire after finishing and start another
        // activity.
        if (mPendingRedirectTask != null) {
            mHandler.removeCallbacks(mPendingRedirectTask);
        }
        super.finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView = new ThWebView(this);

        // The WebView stays GONE; only its navigation callbacks are used, and the dialog is what
        // the user sees.
        mWebView.setVisibility(View.GONE);
        setContentView(mWebView);

        // JavaScript is enabled so that redirects made by page scripts still happen and reach
        // onPageStarted.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.setWebViewClient(mWebViewClient);

        mOriginalUrl = getIntent().getStringExtra("OriginalUrl");
        // Without a URL there is nothing to follow, so the activity ends before any dialog is
        // shown.
        if (mOriginalUrl == null) {
            finish();
            return;
        }

        mWebView.loadUrl(mOriginalUrl);

        String appName = getIntent().getStringExtra("AppName");

        // Read after loading has begun; onPageStarted consults this flag when a store link
        // appears.
        mJumpPlayStoreDefault = getIntent().getBooleanExtra("JumpPlayStoreDefault", true);
        RedirectDialogFragment dialogFragment = new RedirectDialogFragment();
        Bundle args = new Bundle();
        args.putString("appName", appName);
        dialogFragment.setArguments(args);
        // Shown through showSafely under a fixed tag.
        dialogFragment.showSafely(this, "UrlRedirectingDialogFragment");
    }

    @Override
    public final void onDestroy() {
        // Destroys the WebView and clears the field so the view is released once the activity goes
        // away.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
