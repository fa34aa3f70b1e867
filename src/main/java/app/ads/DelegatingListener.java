/*
 * One adapter class stands in for many single-method callback interfaces. Each instance holds a
 * target object and an int kind, and each interface method casts the target to the type it expects
 * and forwards to a method on it or to a static helper. kind only matters for onRetry, apply and
 * onPatternClick, where one interface serves two callers; the other methods ignore it. Calling a
 * method whose expected target type differs from the stored one throws ClassCastException.
 */
package app.ads;

import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.applovin.impl.q2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.facebook.login.LoginClient;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.datacollector.g_2;
import com.smaato.sdk.core.util.fi.NullableSupplier;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import ads.appopen.AppOpenAdController;

import app.ads3.AdRetryHelper;
import app.screenshot.ScreenshotListener;

import function.Converter;

import remoteconfig.ConditionProcessor;
import remoteconfig.ConfigKeyResolver;

import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity;
import xyz.fenvaria.messenger.fragment.BlockContactFragment;
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.model.PattenModel;

public final class DelegatingListener implements AdRetryHelper.RetryCallback, OnUserEarnedRewardListener, Converter, LoginClient.c, Continuation, com.google.firebase.storage.q_2.a_2, NullableSupplier, ScreenshotListener.Callback, ConfigKeyResolver.KeyExistence, ActivityResultCallback, PrivateSelectDialog.OnPatternChangedListener, Preference.OnPreferenceClickListener {

    public final Object target;
    /**
     * Selects the branch: in onRetry 0 means the interstitial callback, in apply 3 means q2_2, and
     * in onPatternClick 12 means BlockContactFragment. Any other value takes the default branch.
     */
    public final int kind;

    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRetry() {
        switch (kind) {
            case 0 ->
                ((AdmobInterstitialProvider.LoadRetryCallback) this.target).outer.doLoadAd();
            default ->
                ((AppOpenAdController.RetryCallback) this.target).outer.retryLoad();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem it) {
        AtomicBoolean adShowed = (AtomicBoolean) this.target;
        FreeTrialSwitchListener.LOG.logDebug("The user earned the reward.");
        // The AtomicBoolean makes this write, made on the reward-delivery thread, visible to other
        // threads.
        adShowed.set(true);
    }

    @Override
    public Object apply(Object it) {
        return switch (kind) {
            case 3 ->
                q2_2.x((q2_2) this.target, (v4_2) it);
            default ->
                AppLovinNativeAdImpl.a((AppLovinNativeAdImpl) this.target, (JSONArray) it);
        };
    }

    @Override
    public void onActivityResult(Object it) {
        StickerListActivity.onStartDetailResult((StickerListActivity) this.target, (ActivityResult) it);
    }

    @Override
    public Object then(Task it) {
        // The target Callable and the completed task both go to CrashlyticsWorker.d, whose return
        // value becomes the continuation's result.
        return CrashlyticsWorker.d((Callable) this.target, it);
    }

    @Override
    public void f(Object it, StorageTask.ProvideError obj) {
        StorageTask.d((StorageTask) this.target, (OnFailureListener) it, obj);
    }

    @Override
    public Object get() {
        g_2 wrapper = (g_2) this.target;
        // Builds a new WebView on every call only to read the user agent string of its settings;
        // nothing is cached.
        return new WebView(wrapper.a).getSettings().getUserAgentString();
    }

    @Override
    public void onPatternClick(PattenModel pattenModel) {
        switch (kind) {
            case 12 ->
                BlockContactFragment.handlePatternSelected((BlockContactFragment) this.target, pattenModel);
            default ->
                PrivateConversationListFragment.handlePattenModelSelected((PrivateConversationListFragment) this.target, pattenModel);
        }
    }

    @Override
    public boolean exists(String configKey) {
        // The key check is passed straight to the processor's source.
        return ((ConditionProcessor) this.target).source.exists(configKey);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment's boolean becomes the click result, with true meaning the click was
        // handled.
        return AboutFragment.handlePreferenceClick((AboutFragment) this.target, preference);
    }

}
