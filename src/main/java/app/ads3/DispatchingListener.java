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

/**
 * One object stands in for many listener interfaces; each callback casts target to the type it
 * expects, so a listener built with the wrong target fails with ClassCastException only when that
 * callback fires.
 */
public final class DispatchingListener
        implements com.velvotra.core.AppStateMonitor.Callback, SuccessContinuation, Deferred.DeferredHandler, Continuation,
        q_2.a_2, HistoryAdapter.ItemClickListener,
        ThinkDialogFragment.Builder.OnViewCreatedListener, PurchasesUpdatedListener,
        ActivityResultCallback, TitleBar.TitleButtonClickListener, TabLayoutMediator.TabConfigurationStrategy,
        MultipleFunctionAdapter.FunctionItemClickListener, Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener,
        BannerViewPager.c, GoogleMap.SnapshotReadyCallback {

    // Selects which target then(Object) dispatches to.
    public final int kind;
    public final Object target;

    /**
     * The constructor does no checking; kind and target must match the interface the instance is
     * registered as.
     */
    public DispatchingListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(int i) {
        QuickMessagePopupActivity.onRemovedPageSelected((QuickMessagePopupActivity)target, i);
    }

    @Override
    public final void onActivityResult(Object obj) {
        PasscodeLockActivity.onSetSecurityResult((PasscodeLockActivity)target, (ActivityResult)obj);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        BillingManager manager = (BillingManager) target;
        int responseCodeValue = billingResult.getResponseCode();
        ThLogger logger = BillingManager.logger;
        logger.logDebug("PurchasesUpdatedListener responseCode: " + billingResult.getResponseCode() + ", purchase count: " + (list != null ? list.size() : 0));

        HashMap<String, BillingManager.PurchaseCallback> purchaseCallbacks = manager.payCallbackMap;
        // With no waiting callbacks nothing is dispatched, and the purchases in this update are
        // neither verified nor acknowledged here.
        if (purchaseCallbacks.isEmpty()) {
            logger.logDebug("IabPayCallbackMap is empty");
            return;
        }

        // A null or empty list still means every pending request has ended, so each callback is
        // told the response code and the map is cleared to drop them all.
        if (list == null || list.isEmpty()) {
            logger.logDebug("No purchases");
            Iterator<String> keyIterator = purchaseCallbacks.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                BillingManager.PurchaseCallback callback = purchaseCallbacks.get(key);
                if (callback != null) {
                    AppContextHolder.post(new app.billing.DispatchRunnable(callback, responseCodeValue, 0));
                }
            }
            purchaseCallbacks.clear();
            return;
        }

        Iterator<Purchase> purchaseIterator = list.iterator();
        while (purchaseIterator.hasNext()) {
            Purchase purchase = purchaseIterator.next();
            List<String> products = purchase.getProducts();
            if (products.isEmpty()) {
                logger.logDebug("No products of this purchase: " + purchase.getPurchaseToken());
                continue;
            }

            // Only the first product of a purchase is matched; a callback registered under any
            // later product of the same purchase stays in the map.
            String sku = products.get(0);
            BillingManager.PurchaseCallback callback = purchaseCallbacks.get(sku);
            // The entry is removed before any check, so each callback is reached at most once,
            // even when the purchase fails or its signature is bad.
            purchaseCallbacks.remove(sku);
            if (callback == null) {
                continue;
            }

            // A nonzero response code is reported as a failure without checking the signature.
            if (responseCodeValue != 0) {
                AppContextHolder.post(new app.callbacks.DispatchRunnable(callback, responseCodeValue, 2));
                continue;
            }

            String publicKey = null;
            if (com.google.android.play.core.appupdate.d_2.G()) {
                publicKey = com.google.android.play.core.appupdate.d_2.c_3.getPlayBillingBase64ApiPublicKey();
            }

            String originalJson = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // An empty or missing key throws instead of skipping this purchase, so later purchases
            // in the list are not handled and their callbacks stay in the map.
            if (TextUtils.isEmpty(publicKey)) {
                throw new RuntimeException("Your app's public key is invalid");
            }
            boolean verified;
            try {
                verified = RsaSignatureVerifier.verifyPurchase(publicKey, originalJson, signature);
            } catch (IOException e) {
                RsaSignatureVerifier.logger.logError(null, e);
                verified = false;
            }
            if (!verified) {
                logger.logError("Got a purchase: " + purchase + ", but signature is bad. Skipping...", null);
                AppContextHolder.post(new app.ui.DispatchRunnable(callback, 1));
                continue;
            }

            // Acknowledging runs on its own thread so the network call stays off the thread
            // delivering this listener call.
            String token = purchase.getPurchaseToken();
            Thread acknowledgeThread = new Thread(new l9_2(manager, 6, token,
                    new listeners.ResultListener(9)));
            acknowledgeThread.start();

            String purchaseTransactionId = manager.purchaseMap.get(sku);
            List<String> purchaseProducts = purchase.getProducts();
            // Revenue is tracked only when the SKU's details have been loaded; otherwise only the
            // success callback below is posted.
            if (!CollectionUtils.isEmpty(purchaseProducts)) {
                HashMap<String, PlaySkuDetails> productDetailsMap = manager.productDetailsMap;
                if (!productDetailsMap.isEmpty()) {
                    String productSku = purchaseProducts.get(0);
                    PlaySkuDetails productDetails = productDetailsMap.get(productSku);
                    if (productDetails != null) {
                        IapRevenueData iapRevenueData = BillingManager.buildTrackingEvent(
                                productSku, productDetails, purchaseTransactionId, purchase);

                        String freeTrialPeriodStr = null;
                        BillingPeriod freeTrialPeriod = productDetails.discountPeriod;
                        if (freeTrialPeriod != null) {
                            // Days per period unit times the count; for example a 7-day unit with
                            // a value of 2 gives "14d".
                            freeTrialPeriodStr = freeTrialPeriod.periodType.getDays() * freeTrialPeriod.periodValue + "d";
                        }

                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("currency", iapRevenueData.currency);
                        eventParams.put("value", iapRevenueData.estimateRevenue);
                        eventParams.put("type", "iap");
                        eventParams.put("iap_type", iapRevenueData.iapType);
                        eventParams.put("sku_id", iapRevenueData.skuId);
                        eventParams.put("free_trial", iapRevenueData.isFreeTrial);
                        eventParams.put("discount_offer", iapRevenueData.isDiscountOffer);

                        // First non-loopback IPv4 address of this device.
                        String ipAddress = null;
                        try {
                            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                            while (networkInterfaces.hasMoreElements()) {
                                NetworkInterface networkInterface = networkInterfaces.nextElement();
                                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                                while (addresses.hasMoreElements()) {
                                    InetAddress inetAddress = addresses.nextElement();
                                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                        ipAddress = inetAddress.getHostAddress();
                                        break;
                                    }
                                }
                                // The inner break leaves only the address loop, so this check
                                // stops the interface loop once an address is found.
                                if (ipAddress != null) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            ipAddress = null;
                            AppUtils.logger.logError(null, e);
                        }
                        eventParams.put("ip_address", ipAddress);

                        // free_trial_period is added only for free trials and may still be null
                        // when the product has no discount period.
                        if (iapRevenueData.isFreeTrial) {
                            eventParams.put("free_trial_period", freeTrialPeriodStr);
                        }

                        Analytics.getInstance().sendEvent("iap_purchase_estimate", eventParams);
                        Analytics.getInstance().sendEvent("th_revenue_estimate", eventParams);

                        // The iterator works on a snapshot of the list, so a handler added or
                        // removed during the loop does not throw.
                        Iterator<TrackHandler> trackHandlerIterator =
                                ((CopyOnWriteArrayList<TrackHandler>) Analytics.getInstance().trackHandlers).iterator();
                        while (trackHandlerIterator.hasNext()) {
                            TrackHandler trackHandler = trackHandlerIterator.next();
                            trackHandler.trackIapRevenue(iapRevenueData);
                        }

                        StringBuilder logMessage = new StringBuilder();
                        logMessage.append("trackInAppPurchaseRevenue, iapRevenueData:").append(iapRevenueData);
                        Analytics.logger.logDebug(logMessage.toString());
                    }
                }
            }

            // Posted for every verified purchase, whether or not revenue was tracked.
            AppContextHolder.post(new ui.clicks.GetQuestionInfoTask(17, callback, purchase));
        }
    }

    @Override
    public final void onBackToFront(Activity activity) {
        com.velvotra.core.AdsManager adsManager = (com.velvotra.core.AdsManager) target;
        adsManager.lifecycleDispatcher.dispatch(new ActivityTask(activity, 0));
    }

    @Override
    public final void onHistoryItemClick(int i) {
        HistoryActivity activity = (HistoryActivity) this.target;
        ChatAndMessageActivity.startFromHistory(activity, ((RecordInfo) activity.records.get(i)).recordId);
    }

    @Override
    public final void f(Object obj, StorageTask.ProvideError provideError) {
        Object obj2 = this.target;
        StorageTask.c((StorageTask)obj2, (OnCanceledListener)obj, provideError);
    }

    @Override
    public final void onViewCreated(View view) {
        AppNameProvider provider = (AppNameProvider) this.target;
        ImageView backgroundPanel = (ImageView) view.findViewById(R.id.iv_background_panel);
        PermissionHelper.GuideStyle guideStyle = (PermissionHelper.GuideStyle) provider;
        backgroundPanel.setColorFilter(guideStyle.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(guideStyle.getIllustration());
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        StickerListActivity.configureTab((String[]) this.target, tab, i);
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy)target, provider);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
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

        if (i != 1) {
            return FirebaseMessaging.f((String)obj2, (w_2)obj);
        }
        return DefaultFirebaseAppCheck.d((DefaultFirebaseAppCheck)obj2, (AppCheckToken)obj);
    }

    @Override
    public final Object then(Task task) {
        return CrashlyticsWorker.e((Callable)target, task);
    }
}
