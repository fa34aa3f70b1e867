/*
 * Implements many single-method callback interfaces in one class. Every method casts the stored
 * target to the type it expects and forwards the call, often to a static helper of the target's
 * class. Only b also reads type, choosing among three activity-result handlers. An instance
 * therefore works only through the interface that matches its target; invoking any other of its
 * methods ends in a ClassCastException.
 */
package app.ads;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.view.p1_2;
import androidx.preference.Preference;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.perf.metrics.Trace;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.unity3d.services.core.webview.WebView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import app.ads3.AdRetryHelper;
import ads.appopen.AdRevenueReporter;
import ads.appopen.AppOpenAdProvider;
import ads.appopen.ForwardingCallback;
import store.EventStore;
import store.StoreTask;
import sync.SyncGuard;
import result.ResultListener;
import items.ItemRef;
import items.ValueListener;
import com.welvelix.common.util.ForegroundServiceStarter;
import recommend.GuideTextAdapter;
import recommend.TaskEvents;
import presenter.PresenterActivity;
import license.view.LicenseBaseView;
import license2.LicenseBaseFragmentActivity;
import xyz.fenvaria.messenger.activity.BlockActivity;
import xyz.fenvaria.messenger.activity.main.SnoozeController;
import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter;
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.feature.carbluetooth.manager.CarBluetoothManagerActivity;
import xyz.fenvaria.messenger.feature.contact.ContactActivity;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.fragment.settings.HelpAndFeedbackFragment;
import xyz.fenvaria.messenger.model.PattenModel;

public final class DelegatingCallback implements
        AdRetryHelper.RetryCallback, AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener, SyncGuard.CriticalSection,
        EventStore.CursorListener, ResultListener, AnalyticsEventLogger, Continuation, Predicate, TaskEvents.Listener,
        GuideTextAdapter.Listener, ForegroundServiceStarter.StartResultCallback, androidx.activity.result.a_2,
        com.twitter.sdk.android.tweetui.g_2, androidx.core.view.c0_2, PrivateSelectDialog.OnPatternChangedListener,
        androidx.appcompat.widget.g0_2.a_2, NewSearchContactAdapter.OnSearchContactListener, ValueListener,
        Preference.OnPreferenceClickListener {
    /**
     * Read only by b: 12 and 17 select their own branches, and every other value falls to the
     * contact-result branch.
     */
    public final int type;
    public final Object target;

    public DelegatingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Goes straight to doLoadAd rather than loadAd, so the retry count keeps growing across
     * attempts.
     */
    @Override
    public final void onRetry() {
        ((AdmobNativeAdProvider.AdLoadCallback) target).getProvider().doLoadAd();
    }

    /**
     * Stops the trace held in target once the AppLovin SDK reports initialization.
     */
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        ((Trace) target).stop();
    }

    /**
     * Reports AppOpen revenue only when the loader has a load listener. That listener must be a
     * ForwardingCallback, whose owner, placement and extra data fill the report.
     */
    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenLoader.LoadListener loadListener =
                ((AppOpenAdProvider.MaxAppOpenLoader) target).loadListener;
        if (loadListener != null) {
            ForwardingCallback callback = (ForwardingCallback) loadListener;
            AppOpenAdProvider owner = (AppOpenAdProvider) callback.owner;
            String placement = (String) callback.placement;
            String extraData = (String) callback.extraData;
            AdRevenueReporter.getInstance().reportRevenue(owner.appContext, AdType.AppOpen, maxAd, placement, extraData,
                    owner.config);
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever the StoreTask computes, unchanged.
        return ((StoreTask) target).perform();
    }

    @Override
    public final Object apply(Object o) {
        Map map = (Map) target;
        // Consumes the cursor from its current position to the end and returns null, since the
        // results go into the target map. Example: rows (5,a,x), (5,b,y) and (7,a,x) give 5 ->
        // {Entry(a,x), Entry(b,y)} and 7 -> {Entry(a,x)}.
        Cursor cursor = (Cursor) o;
        // Group the (key, value) rows of the cursor into sets by the id in the first column
        while (cursor.moveToNext()) {
            // The id is boxed to Long for the map lookup, so any entries the map already holds
            // must use Long keys to be found.
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new EventStore.Entry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onResult(boolean isGranted) {
        ForegroundServiceStarter.StartResultCallback callback = (ForegroundServiceStarter.StartResultCallback) target;
        // A null target drops the result instead of failing.
        if (callback != null) {
            callback.onResult(isGranted);
        }
    }

    @Override
    public final void b(Object o) {
        switch (type) {
            case 12: {
                // Marks the license view as loading through the activity's presenter; the result
                // object is ignored in this branch.
                PresenterActivity activity = (LicenseBaseFragmentActivity) target;
                ((LicenseBaseView) activity.getPresenter()).setLoading(true);
                return;
            }
            case 17:
                CarBluetoothManagerActivity.onBluetoothEnableResult((CarBluetoothManagerActivity) target, (ActivityResult) o);
                return;
            // Any type other than 12 and 17 lands here, so the target must then be a
            // ContactActivity.
            default:
                ContactActivity.onAddContactResult((ContactActivity) target, (ActivityResult) o);
                return;
        }
    }

    /**
     * The first and last items and the step go unchanged to the recycler manager's handler.
     */
    @Override
    public final void onRangeChanged(ItemRef first, ItemRef last, int step) { ConversationRecyclerViewManager.dispatchBlacklistMenuCreator((ConversationRecyclerViewManager) target, first, last, step); }

    @Override
    public final p1_2 e(View v, p1_2 insets) {
        return WebView.a((WebView) target, v, insets);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The handler's boolean goes back to the Preference framework, where true marks the click
        // as handled.
        return HelpAndFeedbackFragment.handlePreferenceClick((HelpAndFeedbackFragment) target, preference);
    }

    @Override
    public final void logEvent(String eventName, Bundle params) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) target, eventName, params);
    }

    @Override
    public final boolean test(Object input) {
        return VastEventTracker.c((VastEventTracker) target, (Tracking) input);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The returned boolean tells the menu whether the click was consumed.
        return SnoozeController.handleMenuItemClick((SnoozeController) target, item);
    }

    @Override
    public final void onPatternClick(PattenModel pattern) {
        BlockActivity.addBlacklistByModel((BlockActivity) target, pattern);
    }

    @Override
    public final Object then(Task task) {
        return CrashlyticsWorker.b((Callable) target, task);
    }

    @Override
    public final void onSelectedContactChange(List list) {
        NewContactListFragment.updateDoneButtonState((NewContactListFragment) target, list);
    }
}
