/*
 * Adapter that implements several single-method callback interfaces with one object and routes
 * each call to a method on the stored target. Each method casts target to the type its interface
 * expects. The int kind picks among targets in b, onRetry and then. onRetry serves three ad
 * loaders and restarts the owning loader's doLoadAd without resetting its retry count. A target
 * that does not match the interface in use causes a ClassCastException.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.core.view.p1_2;

import app.ads3.AdRetryHelper;
import app.ads3.NativeAdLayout;
import app.assistant.ChatFragment;
import app.concurrent.ThLogger;
import app.history.HistoryPopupHelper;
import events.AdEvents;
import nativead.NativeAdShowListener;
import sync.SyncWorker;
import ui.history.HistoryAdapter;
import com.welvelix.ui.adapter.AutoReplyModeAdapter;

import com.velvotra.director.bench.fullscreennative.ui.activity.NativeInterstitialActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.util.concurrent.CountDownLatch;

import ads.appopen.AdmobAppOpenAdProvider;
import ads.appopen.AdmobRewardedInterstitialAdProvider;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;

public final class MultiCallbackBridge implements AdRetryHelper.RetryCallback, com.velvotra.core.AdsManager.NativeAdLoadedCallback, AdEvents.AdEventListener, Continuation, ConnectionStatusWatcher.Callback, HistoryAdapter.MoreClickListener, androidx.activity.result.a_2, AutoReplyModeAdapter.AutoReplyModeListener, androidx.core.view.c0_2, q2.g_2.b_2 {
    /**
     * Selector read by b (9 or other), onRetry (0, 2 or other) and then (5 or other).
     */
    public final int kind;
    public final Object target;

    public MultiCallbackBridge(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(int i, View view) {
        ChatFragment chatFragment = (ChatFragment) this.target;
        int i2 = ChatFragment.INITIAL_VALUE;
        HistoryPopupHelper.showHistoryPopup(chatFragment.getContext(), view, i, chatFragment.historyList, chatFragment.historyAdapter);
    }

    @Override
    public final void b(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 9:
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj2;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                ThLogger thLogger = FeedbackActivity.LOG;
                feedbackActivity.getClass();
                int i2 = activityResult.a;
                // -1 is Activity.RESULT_OK. A cancelled result, or an OK result with no Intent,
                // leaves the contact field unchanged.
                if (i2 == -1) {
                    Intent intent = activityResult.b;
                    if (intent == null) {
                        return;
                    }
                    // Fills the contact field with the account name returned under the
                    // "authAccount" extra.
                    feedbackActivity.contactEditText.setText(intent.getStringExtra("authAccount"));
                    return;
                }
                return;
            default:
                MessengerActivity.handleActivityResult((MessengerActivity) obj2, (androidx.activity.result.ActivityResult) obj);
                return;
        }
    }

    @Override
    public final p1_2 e(View view, p1_2 insets) {
        return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, insets);
    }

    /**
     * Runs the worker's task on the calling thread and returns null, which the interface contract
     * requires.
     */
    @Override
    public final Object execute() {
        ((SyncWorker) this.target).task.run();
        return null;
    }

    @Override
    public final void onRetry() {
        Object target = this.target;
        // Kind 0 and kind 2 reload through doLoadAd(). Any other kind is the rewarded-interstitial
        // loader, whose doLoadAd takes false here.
        switch (this.kind) {
            case 0:
                ((AdmobAdLoader.LoadCallback) target).outer.doLoadAd();
                return;
            case 2:
                ((AdmobAppOpenAdProvider.LoadCallback) target).outer.doLoadAd();
                return;
            default:
                ((AdmobRewardedInterstitialAdProvider.LoadCallback) target).outer.doLoadAd(false);
                return;
        }
    }

    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.target);
    }

    @Override
    public final void onNativeAdLoaded() {
        NativeInterstitialActivity nativeInterstitialActivity = (NativeInterstitialActivity) this.target;
        // 0 is View.VISIBLE; the container is shown before the native ad is placed into it, using
        // the layout and view ids in NativeAdLayout.
        nativeInterstitialActivity.adContainer.setVisibility(0);
        nativeInterstitialActivity.nativeAd.showAd(nativeInterstitialActivity.adContainer,
                new NativeAdLayout(R.layout.view_ads_native_10, R.id.v_mediaViewContainer, text.messenger.sms.messaging.mms.R.id.iv_icon, text.messenger.sms.messaging.mms.R.id.tv_title, text.messenger.sms.messaging.mms.R.id.tv_body, text.messenger.sms.messaging.mms.R.id.v_options, text.messenger.sms.messaging.mms.R.id.btn_cta),
                nativeInterstitialActivity.adScene, new NativeAdShowListener(nativeInterstitialActivity));
    }

    @Override
    public final void onPostMessage(WebView webView, q2.d_2 message, Uri uri, boolean z1, q2.a_2 replyProxy) {
        ((WebViewBridgeInterface) this.target).onHandleInvocation(webView, message, uri, z1, replyProxy);
    }

    @Override
    public final Object then(Task task) {
        Object obj = this.target;
        // Kind 5 hands the task to the latch-based helper, and every other kind to Remote Config.
        switch (this.kind) {
            case 5:
                return Utils.a((CountDownLatch) obj, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) obj, task);
        }
    }
}
