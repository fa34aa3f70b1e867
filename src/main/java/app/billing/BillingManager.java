/*
 * Wraps one Play Billing client as a lazily created singleton that connects on demand, loads
 * prices, lists owned purchases and handles purchase results. Callers go through ensureSetup. It
 * queues SetupCallback objects in pendingListeners and, if no attempt is running, starts one
 * connection and waits for it on a worker thread. When the wait ends, every queued callback is
 * answered on the main thread. Price loading runs as a chain: SetupSuccessHandler splits SKUs into
 * query batches, querySkuDetailsAsync issues one, and ProductDetailsHandler either issues the next
 * or fills productDetailsMap. Purchase results reach onPurchasesUpdated, which matches them to
 * payCallbackMap by product id, checks the RSA signature, starts acknowledgement, reports
 * estimated revenue to Analytics and answers the caller.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import analytics.Analytics;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.common.track.handler.TrackHandler;
import com.welvelix.common.util.AppUtils;
import com.welvelix.license.business.model.BillingPeriod;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import app.billing2.BillingPair;
import app.billing2.InAppSkuInfo;
import app.billing2.PlaySkuDetails;
import app.billing2.PlaySkuInfo;
import app.billing2.Price;
import app.billing2.PurchaseSku;
import app.billing2.SubsSkuInfo;
import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import app.concurrent.ThreadPools;
import app.licensing.LicenseManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.welvelix.common.ThThread;
import com.welvelix.common.track.handler.IapRevenueData;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.SkuType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingManager {

    /**
     * Shared by ProductDetailsHandler and PurchaseResponseHandler for their own log output.
     */
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    /**
     * Answers one purchase flow. onPurchasesUpdated finds it in payCallbackMap by product id and
     * calls onPurchased or onPurchaseError through AppContextHolder.post.
     */
    public interface PurchaseCallback {
        void onPurchased(Purchase purchase);

        void onCancelled();

        void onPurchaseError(int errorCode);

        void onFailed();
    }

    /**
     * Receives a map from product id to PlaySkuDetails. An empty map signals a failed or empty
     * query; on success the map passed is the manager's own productDetailsMap.
     */
    public interface QueryCallback {
        void handlePrices(HashMap priceInfoHashMap);
    }

    public interface PendingCallback {

    }

    /**
     * onInventory gets a BillingPair whose first list holds in-app purchases and whose second
     * holds subscriptions, the order toPurchaseItems expects.
     */
    public interface InventoryCallback {
        void onInventory(BillingPair pair);

        void onError(BillingError error);
    }

    public interface ResultCallback {
        void onResult(String skuId, boolean result);
    }

    public interface SetupCallback {
        void onSuccess();

        void onFailure(BillingError error);
    }

    /**
     * The constructor sets INIT and ensureSetup sets SETTING_UP. ensureSetup answers at once only
     * on SETUP_SUCCEEDED and starts a new connection attempt on any value except SETTING_UP.
     */
    public enum SetupState {
        INIT,
        SETTING_UP,
        SETUP_FAILED,
        SETUP_SUCCEEDED,
        DISPOSED
    }

    public BillingClient billingClient;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile BillingManager instance;
    /**
     * volatile because ensureSetup may read and write it from several threads.
     */
    public volatile SetupState setupState;

    /**
     * Waiting purchase callbacks keyed by product id. onPurchasesUpdated removes each one it
     * answers and clears the whole map when an update carries no purchases.
     */
    public final HashMap<String, PurchaseCallback> payCallbackMap = new HashMap<>();
    /**
     * Looked up by product id after a purchase; the value, possibly null, goes into the revenue
     * record as its scene argument.
     */
    public final HashMap<String, String> purchaseMap = new HashMap<>();
    /**
     * Filled by ProductDetailsHandler when a price query chain finishes and never cleared here, so
     * entries from earlier queries persist. onPurchasesUpdated reads it to price revenue events.
     */
    public final HashMap<String, PlaySkuDetails> productDetailsMap = new HashMap<>();

    /**
     * SetupCallback objects waiting on the current connection attempt. Copy-on-write lets the main
     * thread iterate it while other callers of ensureSetup add to it.
     */
    public final CopyOnWriteArrayList pendingListeners = new CopyOnWriteArrayList();

    public final Context appContext;

    /**
     * The unsynchronized check keeps later calls lock-free, and the second check inside the lock
     * stops two threads from both constructing. AppContextHolder.application must already be set,
     * since the constructor calls getApplicationContext on it.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(AppContextHolder.application);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client with onPurchasesUpdated as its purchase listener and pending one-time
     * purchases enabled, but does not connect; only ensureSetup connects.
     */
    public BillingManager(Application application) {
        this.appContext = application.getApplicationContext();
        PurchasesUpdatedListener listener = this::onPurchasesUpdated;
        Context context = application.getApplicationContext();
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(listener);
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        this.billingClient = builder.build();
        this.setupState = SetupState.INIT;
    }

    /**
     * Runs the callback once the client is connected. After a successful setup it is called at
     * once on the caller's thread. Otherwise it joins pendingListeners and, unless an attempt is
     * already SETTING_UP, a new connection starts. Every queued callback, including ones added by
     * later calls during the same attempt, is answered together by the waiting task.
     */
    public void ensureSetup(SetupCallback callback) {
        SetupState currentState = this.setupState;
        if (currentState == SetupState.SETUP_SUCCEEDED) {
            callback.onSuccess();
        } else {
            // Queued before the state is re-read, so a caller arriving while an attempt is running
            // is still answered by that attempt's final loop.
            this.pendingListeners.add(new SetupCallbackDelegate(callback));
            currentState = this.setupState;
            SetupState setupState = SetupState.SETTING_UP;
            if (currentState != setupState) {
                logger.logDebug("startIabClient");
                this.setupState = setupState;
                // The latch and the one-slot error array go to BillingSetupListener. The waiter
                // below reads the slot only after await returns, and a null slot means success.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                BillingError[] billingErrorArray = new BillingError[1];
                billingErrorArray[0] = null;
                BillingClient billingClient = this.billingClient;
                BillingSetupListener billingListener = new BillingSetupListener(this, countDownLatch, billingErrorArray);
                billingClient.startConnection(billingListener);
                Runnable runnable = () -> {
                    boolean connected;
                    try {
                        // Blocks a pool thread, not the main thread, for up to 10 seconds. A
                        // timeout and an interrupt both count as not finished and produce
                        // BILLING_CONNECT_TIMEOUT.
                        connected = countDownLatch.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        connected = false;
                    }
                    final boolean finished = connected;
                    // Outcomes are delivered on the main thread and every queued callback gets the
                    // same result. The list is then cleared so the next attempt answers only its
                    // own callers.
                    AppContextHolder.postToMain(() -> {
                        for (Object item : this.pendingListeners) {
                            SetupCallback pending = (SetupCallback) item;
                            if (!finished) {
                                pending.onFailure(BillingError.BILLING_CONNECT_TIMEOUT);
                            } else if (billingErrorArray[0] != null) {
                                pending.onFailure(billingErrorArray[0]);
                            } else {
                                pending.onSuccess();
                            }
                        }
                        this.pendingListeners.clear();
                    });
                };
                // The wait task runs on ThreadPools.normalPriorityPool.
                ThThread.Priority priority = ThThread.Priority.Normal;
                if (priority == ThThread.Priority.High) {
                    ThreadPools.highPriorityPool.execute(runnable);
                } else if (priority == ThThread.Priority.Low) {
                    ThreadPools.lowPriorityPool.execute(runnable);
                } else {
                    ThreadPools.normalPriorityPool.execute(runnable);
                }
            }
        }
    }

    /**
     * Issues one product-details query. ProductDetailsHandler appends its results to
     * productDetails and calls back here with the next entry of pendingQueries, so a batch of
     * queries runs one after another. basePlanIdMap maps product id to the preferred offer id used
     * when a subscription has several offers. With no client the callback gets an empty map on the
     * main thread.
     */
    public void querySkuDetailsAsync(QueryProductDetailsParams queryParams, List<QueryProductDetailsParams> pendingQueries, List<ProductDetails> productDetails, Map<String, String> basePlanIdMap, QueryCallback queryCallback) {
        ThLogger thLogger = logger;
        thLogger.logDebug("querySkuDetailsAsyncInternal");
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            thLogger.logError("mBillingClient is null, cancel call queryProductDetailsAsyncInternal", null);
            Runnable runnable = () -> queryCallback.handlePrices(new HashMap<>());
            AppContextHolder.postToMain(runnable);
        } else {
            ProductDetailsHandler handler = new ProductDetailsHandler(this, queryCallback, productDetails, pendingQueries, basePlanIdMap);
            billingClient.queryProductDetailsAsync(queryParams, handler);
        }

    }

    /**
     * Connects if needed, then queries owned subscriptions and, inside that response, owned in-app
     * purchases. PurchaseResponseHandler receives the subscription result and list and answers the
     * callback. A setup failure goes straight to onError.
     */
    public void queryUserInventory(InventoryCallback callback) {
        ensureSetup(new SetupCallback() {
            @Override
            public void onSuccess() {
                logger.logDebug("doQueryUserInventoryAsync");
                BillingClient client = billingClient;
                if (client == null) {
                    logger.logError("mBillingClient is null, cancel call doQueryUserInventoryAsync", null);
                    Runnable runnable = () -> callback.onError(BillingError.MISC);
                    AppContextHolder.postToMain(runnable);
                } else {
                    logger.logDebug("query subs skus");
                    QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                    builder.setProductType("subs");
                    // The in-app query starts only after the subscription response arrives, so the
                    // two results never race. The subscription BillingResult is the one
                    // PurchaseResponseHandler checks.
                    client.queryPurchasesAsync(builder.build(), (subsResult, subsPurchases) -> client.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                            new PurchaseResponseHandler(BillingManager.this, subsResult, callback, subsPurchases)));
                }
            }

            @Override
            public void onFailure(BillingError billingError) {
                callback.onError(billingError);
            }
        });
    }

    /**
     * Purchase listener registered in the constructor. Each purchase is matched to a waiting
     * PurchaseCallback by its first product id. The callback gets onPurchaseError for a non-OK
     * response code (0 is OK in Play Billing) or a bad signature. Otherwise it gets onPurchased
     * after acknowledgement has started and revenue has been tracked.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        BillingManager manager = this;
        int responseCodeValue = billingResult.getResponseCode();
        ThLogger logger = BillingManager.logger;
        logger.logDebug("PurchasesUpdatedListener responseCode: " + billingResult.getResponseCode() + ", purchase count: " + (list != null ? list.size() : 0));

        HashMap<String, BillingManager.PurchaseCallback> purchaseCallbacks = manager.payCallbackMap;
        // With no registered callbacks the update is dropped before any verification or
        // acknowledgement.
        if (purchaseCallbacks.isEmpty()) {
            logger.logDebug("IabPayCallbackMap is empty");
            return;
        }

        // Without purchases, every waiting callback gets onPurchaseError with this update's
        // response code. The whole map is then cleared, not just one product's entry.
        if (list == null || list.isEmpty()) {
            logger.logDebug("No purchases");
            Iterator<String> keyIterator = purchaseCallbacks.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                BillingManager.PurchaseCallback callback = purchaseCallbacks.get(key);
                if (callback != null) {
                    AppContextHolder.post(() -> callback.onPurchaseError(responseCodeValue));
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

            // Only the first product id keys the lookup. The entry is removed even when its
            // callback is null, so each callback is answered at most once.
            String sku = products.get(0);
            BillingManager.PurchaseCallback callback = purchaseCallbacks.get(sku);
            purchaseCallbacks.remove(sku);
            if (callback == null) {
                continue;
            }

            if (responseCodeValue != 0) {
                AppContextHolder.post(() -> callback.onPurchaseError(responseCodeValue));
                continue;
            }

            String publicKey = null;
            if (LicenseManager.configProvider != null) {
                publicKey = LicenseManager.configProvider.getPlayBillingBase64ApiPublicKey();
            }

            String originalJson = purchase.getOriginalJson();
            String signature = purchase.getSignature();
            // A missing key throws instead of reporting an error, which also abandons any
            // purchases later in this list; their callbacks stay in payCallbackMap.
            if (TextUtils.isEmpty(publicKey)) {
                throw new RuntimeException("Your app's public key is invalid");
            }
            boolean verified;
            // Checks the purchase JSON against its signature with the configured Base64 public
            // key. An IOException is logged and treated as a failed check, which reports error
            // code 6 to the caller.
            try {
                verified = RsaSignatureVerifier.verifySignature(publicKey, originalJson, signature);
            } catch (IOException e) {
                RsaSignatureVerifier.log.logError(null, e);
                verified = false;
            }
            if (!verified) {
                logger.logError("Got a purchase: " + purchase + ", but signature is bad. Skipping...", null);
                AppContextHolder.post(() -> callback.onPurchaseError(6));
                continue;
            }

            // Acknowledgement runs on its own thread and is not waited for, so onPurchased below
            // may fire before it completes.
            String token = purchase.getPurchaseToken();
            Thread acknowledgeThread = new Thread(() -> manager.acknowledgePurchase(token));
            acknowledgeThread.start();

            String purchaseTransactionId = manager.purchaseMap.get(sku);
            List<String> purchaseProducts = purchase.getProducts();
            if (!CollectionUtils.isEmpty(purchaseProducts)) {
                HashMap<String, PlaySkuDetails> productDetailsMap = manager.productDetailsMap;
                // Revenue is tracked only when productDetailsMap already holds details for this
                // product. Otherwise the caller is still told of the purchase, just without
                // tracking.
                if (!productDetailsMap.isEmpty()) {
                    String productSku = purchaseProducts.get(0);
                    PlaySkuDetails productDetails = productDetailsMap.get(productSku);
                    if (productDetails != null) {
                        IapRevenueData iapRevenueData = BillingManager.buildTrackingEvent(
                                productSku, productDetails, purchaseTransactionId, purchase);

                        String freeTrialPeriodStr = null;
                        BillingPeriod freeTrialPeriod = productDetails.discountPeriod;
                        if (freeTrialPeriod != null) {
                            // Trial length in days is getDays of the period type times
                            // periodValue; for example 7 × 2 gives 14d.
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
                                if (ipAddress != null) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            ipAddress = null;
                            AppUtils.logger.logError(null, e);
                        }
                        // May be null when no non-loopback IPv4 address exists or enumeration
                        // throws; the key is added either way.
                        eventParams.put("ip_address", ipAddress);

                        // free_trial_period is added only for trials, and it can still be null
                        // when the product details carry no discountPeriod.
                        if (iapRevenueData.isFreeTrial) {
                            eventParams.put("free_trial_period", freeTrialPeriodStr);
                        }

                        // The same parameter map is sent under two event names. Each registered
                        // TrackHandler then receives the IapRevenueData itself.
                        Analytics.getInstance().sendEvent("iap_purchase_estimate", eventParams);
                        Analytics.getInstance().sendEvent("th_revenue_estimate", eventParams);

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

            // Success is posted last, after the signature check, the acknowledgement start and
            // tracking.
            AppContextHolder.post(() -> callback.onPurchased(purchase));
        }
    }

    /**
     * Acknowledges one purchase token asynchronously. The result is only logged, so a failed
     * acknowledgement is not retried here. Callers run this on plain new threads.
     */
    public final void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, result -> logger.logDebug("acknowledgePurchase, responseCode: " + result.getResponseCode()));
    }

    /**
     * Builds the revenue record for one purchase. The base price is priceInfo.amount, replaced by
     * fallbackPrice when promoEligible and a fallback is set. For introEligible products the price
     * is scaled by a convert rate from the estimate config, and for subscriptions amount ×
     * renewTimes is then added. Example: price 10, amount 10, intro eligible, rate 0.3, renew
     * times 2 gives 0.3 × 10 + 10 × 2 = 23.
     */
    public static IapRevenueData buildTrackingEvent(String skuId, PlaySkuDetails skuDetails, String scene, Purchase purchase) {
        Price priceInfo = skuDetails.priceInfo;
        String currencyCode = priceInfo.currencyCode;
        boolean promoEligible = skuDetails.promoEligible;
        double amount = priceInfo.amount;

        Price fallbackPrice;
        double price;
        if (promoEligible && (fallbackPrice = skuDetails.fallbackPrice) != null) {
            price = fallbackPrice.amount;
        } else {
            price = amount;
        }
        ProductDetails productDetails = skuDetails.productDetails;
        String productType = productDetails.getProductType();
        // The product type maps case-insensitively to inapp, subs or unknown.
        String eventDataSkuType = "inapp";
        if (!"inapp".equalsIgnoreCase(productType)) {
            if ("subs".equalsIgnoreCase(productType)) {
                eventDataSkuType = "subs";
            } else {
                eventDataSkuType = "unknown";
            }
        }
        boolean introEligible = skuDetails.introEligible;
        ThLogger logger = BillingManager.logger;
        double estimateRevenue;
        if (introEligible) {
            String configJson;
            if (LicenseManager.configProvider == null) {
                configJson = null;
            } else {
                configJson = LicenseManager.configProvider.getIabSkuEstimateConfigJson();
            }

            double convertRate;
            if (configJson != null && !TextUtils.isEmpty(configJson)) {
                try {
                    JSONObject freeTrialConvert = new JSONObject(configJson).optJSONObject("free_trial_convert");
                    if (freeTrialConvert != null) {
                        // optDouble returns NaN when the key is absent, and NaN fails the > 0 test
                        // below, so the estimate falls back to the plain price. A per-SKU rate
                        // overrides the default.
                        convertRate = freeTrialConvert.optDouble("default_convert_rate");
                        JSONObject skuConvertRate = freeTrialConvert.optJSONObject("sku_convert_rate");
                        if (skuConvertRate != null && skuConvertRate.has(skuId)) {
                            convertRate = skuConvertRate.optDouble(skuId);
                        }
                    } else {
                        // The value -1 from any absent or unreadable config also fails > 0,
                        // leaving the estimate at price.
                        convertRate = -1.0;
                    }
                } catch (JSONException jsonException) {
                    logger.logDebug("==> read sku convert percent error");
                    convertRate = -1.0;
                }
            } else {
                convertRate = -1.0;
            }
            if (convertRate > 0.0) {
                logger.logDebug("Get FreeTrial Subs Convert Percent: " + convertRate);
                estimateRevenue = convertRate * price;
            } else {
                estimateRevenue = price;
            }
        } else {
            estimateRevenue = price;
        }
        if ("subs".equalsIgnoreCase(productDetails.getProductType())) {
            String estimateConfigJson;
            if (LicenseManager.configProvider == null) {
                estimateConfigJson = null;
            } else {
                estimateConfigJson = LicenseManager.configProvider.getIabSkuEstimateConfigJson();
            }

            double renewTimes;
            if (estimateConfigJson != null && !TextUtils.isEmpty(estimateConfigJson)) {
                try {
                    JSONObject subsRenew = new JSONObject(estimateConfigJson).optJSONObject("subs_renew");
                    if (subsRenew != null) {
                        JSONObject skuRenewTimes = subsRenew.optJSONObject("sku_renew_times");
                        // Per-SKU renew times win over default_renew_times. An absent default
                        // yields NaN, which adds nothing.
                        renewTimes = skuRenewTimes != null && skuRenewTimes.has(skuId) ? skuRenewTimes.optDouble(skuId)
                                : subsRenew.optDouble("default_renew_times");
                    } else {
                        // Without a usable subs_renew block renewTimes is 1, so a subscription's
                        // estimate becomes amount plus the estimate so far; for example 5 + 5 = 10
                        // for a 5.00 plan with no intro pricing.
                        renewTimes = 1.0;
                    }
                } catch (JSONException jsonException) {
                    logger.logDebug("==> read subs sku renew times error");
                    renewTimes = 1.0;
                }
            } else {
                renewTimes = 1.0;
            }
            if (renewTimes > 0.0) {
                logger.logDebug("Get Subs Renew Estimate Times: " + renewTimes);
                // amount is the unmodified priceInfo amount, not the promo price used above.
                estimateRevenue = amount * renewTimes + estimateRevenue;
            }
        }
        return new IapRevenueData(currencyCode, price, skuId, eventDataSkuType, scene, skuDetails.introEligible, skuDetails.promoEligible, estimateRevenue, purchase);
    }

    /**
     * Flattens an inventory BillingPair into PurchaseSku items. Entries from first (in-app) come
     * first, tagged IAP, then entries from second (subscriptions), tagged SUBS. Null or empty
     * halves add nothing, so the result may be empty.
     */
    public static ArrayList toPurchaseItems(BillingPair billingPair) {
        ArrayList items = new ArrayList();

        List subsPurchases;

        List inAppPurchases = (List) billingPair.first;
        if (inAppPurchases != null && !inAppPurchases.isEmpty()) {
            Iterator iterator = inAppPurchases.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                PurchaseSku purchaseSku = new PurchaseSku((Purchase) next, SkuType.IAP);
                items.add(purchaseSku);
            }
        }

        subsPurchases = (List) billingPair.second;
        if (subsPurchases != null && !subsPurchases.isEmpty()) {
            Iterator iterator = subsPurchases.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                PurchaseSku purchaseSku = new PurchaseSku((Purchase) next, SkuType.SUBS);
                items.add(purchaseSku);
            }
        }

        return items;
    }

    /**
     * Parses one configured product item. iab_item_type and product_item_id are required; if
     * either is absent the error is logged and null is returned. discount_percent defaults to 0.
     * The subs type gives a SubsSkuInfo carrying offer_id, and a type matching neither branch is
     * logged and yields null.
     */
    public static PlaySkuInfo parseProductItem(JSONObject jsonObject) {
        ThLogger logger = BillingManager.logger;

        try {
            String iabItemType = jsonObject.getString("iab_item_type");
            String productItemId = jsonObject.getString("product_item_id");
            double discountPercent = jsonObject.optDouble("discount_percent", 0.0);

            if ("subs".equalsIgnoreCase(iabItemType)) {
                String offerId = jsonObject.optString("offer_id");
                return new SubsSkuInfo(productItemId, discountPercent, offerId);
            } else if ("".equalsIgnoreCase(iabItemType)) {
                return new InAppSkuInfo(productItemId, discountPercent);
            } else {
                logger.logError("Unknown iabItemType: " + iabItemType, null);
                return null;
            }
        } catch (JSONException jsonException) {
            logger.logError(null, jsonException);
            return null;
        }
    }

}
