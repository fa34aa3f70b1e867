/*
 * loadUrl starts OpenUrlTask for the URL. The task calls ShortcutController.createShortcut on a
 * background thread. If the activity still exists, it passes the Boolean result to
 * updateShortcutState with false as the second argument. The view's context must be a
 * WebViewActivity.
 */
package com.welvelix.social.main.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.asynctask.TrackedAsyncTask;

import com.welvelix.social.main.ui.activity.WebViewActivity;

import contract.WebViewContract;
import contract.WebViewView;

import java.lang.ref.WeakReference;

import app.concurrent.ThLogger;

import app.mvp.BasePresenter;

import app.shortcut.ShortcutController;

/**
 * Presenter of {@link WebViewContract}.
 */
public class WebViewPresenter extends BasePresenter<WebViewView> implements WebViewContract {
    static {
        String tag = ThLogger.globalTag;
    }

    /**
     * Static; it keeps the activity weakly and does its work with the application context.
     */
    public static final class OpenUrlTask extends TrackedAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final WeakReference<WebViewActivity> activityRef;

        public OpenUrlTask(WebViewActivity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
            this.appContext = activityRef.getApplicationContext();
        }

        @Override
        public final Object runTask(Object[] params) {
            // The params must be a String array with the URL at index 0, as loadUrl passes.
            String url = ((String[]) params)[0];
            return ShortcutController.createShortcut(appContext, url);
        }

        @Override
        public final void onResult(Object result) {
            // The cast assumes createShortcut returns a Boolean.
            Boolean hasAdd = (Boolean) result;
            WebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateShortcutState(hasAdd, false);
            }
        }
    }

    @Override
    public final void loadUrl(String url) {
        WebViewView view = getView();
        if (view == null) {
            return;
        }
        // The view's context must be a WebViewActivity, or this cast throws.
        OpenUrlTask openUrlTask = new OpenUrlTask((WebViewActivity) view.getContext());
        openUrlTask.execute(new String[]{url});
    }
}
