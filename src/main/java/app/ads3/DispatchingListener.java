/*
 * One callback object implements many listener interfaces and forwards each callback to a handler
 * for the single target it was built with. Each method casts target to the type its callback
 * expects, so an instance works only for the interface that matches its target, and a mismatched
 * call throws ClassCastException. kind is read only by then(Object), where 1 routes to
 * DefaultFirebaseAppCheck.d and any other value routes to FirebaseMessaging.f. Most methods pass
 * their arguments through unchanged and return the handler's result.
 */
package app.ads3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.impl.l9_2;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.w_2;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.q_2;
import com.welvelix.chatai.record.ui.HistoryActivity;
import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;
import com.welvelix.common.track.handler.IapRevenueData;
import com.welvelix.common.track.handler.TrackHandler;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.message.common.PermissionHelper;
import com.zhpan.bannerview.BannerViewPager;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import analytics.Analytics;
import app.billing.BillingManager;
import app.billing.RsaSignatureVerifier;
import app.billing2.PlaySkuDetails;
import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import ui.history.HistoryAdapter;
import permissionguide.AppNameProvider;
import hg.RecordInfo;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter;
import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.StickerListActivity;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;
import xyz.fenvaria.messenger.model.MultipleFunctionModel;
import xyz.fenvaria.messenger.shared.activity.QuickMessagePopupActivity;
import xyz.fenvaria.messenger.view.AttachLocationView;

public final class DispatchingListener
        implements com.velvotra.core.AppStateMonitor.Callback, SuccessContinuation, Deferred.DeferredHandler, Continuation,
        q_2.a_2, HistoryAdapter.ItemClickListener,
        ThinkDialogFragment.Builder.OnViewCreatedListener, PurchasesUpdatedListener,
        ActivityResultCallback, TitleBar.TitleButtonClickListener, TabLayoutMediator.TabConfigurationStrategy,
        MultipleFunctionAdapter.FunctionItemClickListener, Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener,
        BannerViewPager.c, GoogleMap.SnapshotReadyCallback {

    // Selects which target then(Object) dispatches to.
    public final int kind;
    /**
     * Receiver for every forwarded call; its runtime type must match the callback in use, for
     * example a BillingManager for onPurchasesUpdated or a String[] for onConfigureTab.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; kind matters only for then(Object), so other
     * uses may pass any value.
     */
    public DispatchingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Passes the page index unchanged to QuickMessagePopupActivity.onRemovedPageSelected, with
     * target as the activity.
     */
    @Override
    public final void a(int i) {
        QuickMessagePopupActivity.onRemovedPageSelected((QuickMessagePopupActivity)target, i);
    }

    /**
     * obj arrives untyped through the raw ActivityResultCallback and is cast to ActivityResult, so
     * registering this listener for any other result type would throw.
     */
    @Override
    public final void onActivityResult(Object obj) {
        PasscodeLockActivity.onSetSecurityResult((PasscodeLockActivity)target, (ActivityResult)obj);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        ((BillingManager) target).onPurchasesUpdated(billingResult, list);
    }

    @Override
    public final void onBackToFront(Activity activity) {
        com.velvotra.core.AdsManager adsManager = (com.velvotra.core.AdsManager) target;
        // Wraps the activity in an ActivityTask with second argument 0 and hands it to the
        // manager's lifecycleDispatcher, so the work runs on whatever schedule that dispatcher
        // follows rather than inline.
        adsManager.lifecycleDispatcher.dispatch(new ActivityTask(activity, 0));
    }

    @Override
    public final void onHistoryItemClick(int i) {
        HistoryActivity activity = (HistoryActivity) this.target;
        // Uses i to look up the activity's records, casts the entry to RecordInfo and opens the
        // chat for its recordId, so click positions must line up with the records list.
        ChatAndMessageActivity.startFromHistory(activity, ((RecordInfo) activity.records.get(i)).recordId);
    }

    @Override
    public final void f(Object obj, StorageTask.ProvideError provideError) {
        Object obj2 = this.target;
        // Casts obj to OnCanceledListener and passes it, with the error provider, to
        // StorageTask.c; target is the StorageTask.
        StorageTask.c((StorageTask)obj2, (OnCanceledListener)obj, provideError);
    }

    @Override
    public final void onViewCreated(View view) {
        AppNameProvider provider = (AppNameProvider) this.target;
        ImageView backgroundPanel = (ImageView) view.findViewById(R.id.iv_background_panel);
        // The same target is cast twice, so it must implement both AppNameProvider and
        // PermissionHelper.GuideStyle. The inflated view must contain iv_background_panel and
        // iv_app, or findViewById returns null and the calls that follow throw.
        PermissionHelper.GuideStyle guideStyle = (PermissionHelper.GuideStyle) provider;
        // Applies the colour as a tint filter over the panel image rather than replacing its
        // drawable.
        backgroundPanel.setColorFilter(guideStyle.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(guideStyle.getIllustration());
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // target is the String[] passed to StickerListActivity.configureTab along with the tab and
        // its position.
        StickerListActivity.configureTab((String[]) this.target, tab, i);
    }

    @Override
    public final void handle(Provider provider) {
        // Passes the provider to CrashlyticsNativeComponentDeferredProxy.a, with target as the
        // proxy.
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy)target, provider);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returns the fragment's boolean, which tells the preference framework whether the click
        // was handled.
        return MyAccountFragment.handlePreferenceClick((MyAccountFragment)this.target, preference);
    }

    @Override
    public final void onTitleBarAction(View view, TitleBar.TitleButton titleButton, int i) {
        SetSecurityActivity.saveSecurityInfoFromMenu((SetSecurityActivity)target, view, titleButton, i);
    }

    @Override
    public final void onItemClick(MultipleFunctionModel multipleFunctionModel, int i, View view) {
        MessageListFragment.onFunctionItemClick((MessageListFragment)target, multipleFunctionModel, i, view);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The boolean returned reports to the toolbar whether the menu item click was consumed.
        return ViewInitializerNonDeferred.onToolbarMenuItemClick((ViewInitializerNonDeferred)target, menuItem);
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        AttachLocationView.onMapSnapshotReady((AttachLocationView)target, bitmap);
    }

    @Override
    public final Task then(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;

        // Every value other than 1, including 0, treats target as a String and obj as w_2.
        if (i != 1) {
            return FirebaseMessaging.f((String)obj2, (w_2)obj);
        }
        return DefaultFirebaseAppCheck.d((DefaultFirebaseAppCheck)obj2, (AppCheckToken)obj);
    }

    @Override
    public final Object then(Task task) {
        // Passes target as the Callable to CrashlyticsWorker.e together with the finished task,
        // and returns whatever that call returns.
        return CrashlyticsWorker.e((Callable)target, task);
    }
}
