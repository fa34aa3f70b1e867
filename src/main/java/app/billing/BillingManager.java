package app.billing;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.m_2;

import ads.pangle.RecyclerScrollTask;
import app.ads3.DispatchingListener;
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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.applovin.impl.y8_2;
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

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingManager {

    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    public interface PurchaseCallback {
        void onPurchased(Purchase purchase);

        void onCancelled();

        void onPurchaseError(int errorCode);

        void onFailed();
    }

    public interface QueryCallback {

    }

    public interface PendingCallback {

    }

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

    public enum SetupState {
        INIT,
        SETTING_UP,
        SETUP_FAILED,
        SETUP_SUCCEEDED,
        DISPOSED
    }

    public com.android.billingclient.api.d_2 billingClient;
    public static volatile BillingManager instance;
    public volatile SetupState setupState;

    public final HashMap skuDetailsMap = new HashMap();
    public final HashMap purchaseMap = new HashMap();
    public final HashMap productDetailsMap = new HashMap();

    public final CopyOnWriteArrayList pendingListeners = new CopyOnWriteArrayList();

    public final Context appContext;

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

    public BillingManager(Application application) {
        this.appContext = application.getApplicationContext();
        DispatchingListener listener = new DispatchingListener(this, 8);
        Context context = application.getApplicationContext();
        com.android.billingclient.api.c.a_2 builder = new com.android.billingclient.api.c.a_2(context);
        builder.c = listener;
        builder.a = new m_2();
        this.billingClient = builder.a();
        this.setupState = SetupState.INIT;
    }

    public void ensureSetup(SetupCallback callback) {
        SetupState currentState = this.setupState;
        if (currentState == SetupState.SETUP_SUCCEEDED) {
            callback.onSuccess();
        } else {
            this.pendingListeners.add(new SetupCallbackDelegate(callback));
            currentState = this.setupState;
            SetupState setupState = SetupState.SETTING_UP;
            if (currentState != setupState) {
                logger.logDebug("startIabClient");
                this.setupState = setupState;
                CountDownLatch countDownLatch = new CountDownLatch(1);
                BillingError[] billingErrorArray = new BillingError[1];
                billingErrorArray[0] = null;
                com.android.billingclient.api.d_2 billingClient = this.billingClient;
                BillingSetupListener billingListener = new BillingSetupListener(this, countDownLatch, billingErrorArray);
                billingClient.c(billingListener);
                Runnable runnable = new y8_2(this, 8, countDownLatch, billingErrorArray);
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

    public void querySkuDetailsAsync(n_2 queryParams, List<n_2> pendingQueries, List<com.android.billingclient.api.j_2> productDetails, Map<String, String> basePlanIdMap, QueryCallback queryCallback) {
        ThLogger thLogger = logger;
        thLogger.logDebug("querySkuDetailsAsyncInternal");
        com.android.billingclient.api.d_2 billingClient = this.billingClient;
        if (billingClient == null) {
            thLogger.logError("mBillingClient is null, cancel call queryProductDetailsAsyncInternal", null);
            Runnable runnable = new RecyclerScrollTask(queryCallback, 28);
            AppContextHolder.postToMain(runnable);
        } else {
            ProductDetailsHandler handler = new ProductDetailsHandler(this, queryCallback, productDetails, pendingQueries, basePlanIdMap);
            billingClient.h(queryParams, handler);
        }

    }

    public void queryUserInventory(InventoryCallback callback) {
        ensureSetup(new SetupCallback() {
            @Override
            public void onSuccess() {
                logger.logDebug("doQueryUserInventoryAsync");
                com.android.billingclient.api.d_2 client = billingClient;
                if (client == null) {
                    logger.logError("mBillingClient is null, cancel call doQueryUserInventoryAsync", null);
                    Runnable runnable = new androidx.activity.l_2(callback, 20);
                    AppContextHolder.postToMain(runnable);
                } else {
                    logger.logDebug("query subs skus");
                    o_2.a_2 builder = new o_2.a_2();
                    builder.a = "subs";
                    client.b(builder.a(), new com.applovin.impl.privacy.cmp.c(BillingManager.this, callback, client));
                }
            }

            @Override
            public void onFailure(BillingError billingError) {
                callback.onError(billingError);
            }
        });
    }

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
        com.android.billingclient.api.j_2 productDetails = skuDetails.productDetails;
        String productType = productDetails.d;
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
            if (!com.google.android.play.core.appupdate.d_2.G()) {
                configJson = null;
            } else {
                configJson = com.google.android.play.core.appupdate.d_2.c_3.getIabSkuEstimateConfigJson();
            }

            double convertRate;
            if (configJson != null && !TextUtils.isEmpty(configJson)) {
                try {
                    JSONObject freeTrialConvert = new JSONObject(configJson).optJSONObject("free_trial_convert");
                    if (freeTrialConvert != null) {
                        convertRate = freeTrialConvert.optDouble("default_convert_rate");
                        JSONObject skuConvertRate = freeTrialConvert.optJSONObject("sku_convert_rate");
                        if (skuConvertRate != null && skuConvertRate.has(skuId)) {
                            convertRate = skuConvertRate.optDouble(skuId);
                        }
                    } else {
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
        if ("subs".equalsIgnoreCase(productDetails.d)) {
            String estimateConfigJson;
            if (!com.google.android.play.core.appupdate.d_2.G()) {
                estimateConfigJson = null;
            } else {
                estimateConfigJson = com.google.android.play.core.appupdate.d_2.c_3.getIabSkuEstimateConfigJson();
            }

            double renewTimes;
            if (estimateConfigJson != null && !TextUtils.isEmpty(estimateConfigJson)) {
                try {
                    JSONObject subsRenew = new JSONObject(estimateConfigJson).optJSONObject("subs_renew");
                    if (subsRenew != null) {
                        JSONObject skuRenewTimes = subsRenew.optJSONObject("sku_renew_times");
                        renewTimes = skuRenewTimes != null && skuRenewTimes.has(skuId) ? skuRenewTimes.optDouble(skuId)
                                : subsRenew.optDouble("default_renew_times");
                    } else {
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
                estimateRevenue = amount * renewTimes + estimateRevenue;
            }
        }
        return new IapRevenueData(currencyCode, price, skuId, eventDataSkuType, scene, skuDetails.introEligible, skuDetails.promoEligible, estimateRevenue, purchase);
    }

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
