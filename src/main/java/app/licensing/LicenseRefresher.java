/*
 * Refreshes the stored license of one sku group against the billing inventory and the server, and
 * reports the outcome to a LicenseRefreshListener through AppContextHolder.post. refreshLicense
 * first checks network, a 24-hour per-group throttle and, for logged-in users, a user token. It
 * then retries any saved unverified purchase and only afterwards calls refreshWithInventory.
 * refreshWithInventory queries the inventory and runs processPurchases on a pool thread.
 * processPurchases verifies each purchase with the server, keeps the highest-priority info for the
 * group and hands it to one of the four upgrade/downgrade handlers, which save it through
 * LicenseManager and post a LicenseChangeType. The per-group refresh timestamp is written only
 * after processPurchases returns without a LicenseException.
 */
package app.licensing;

import android.app.Application;

import app.billing.BillingManager;
import app.billing2.BillingPair;
import app.billing2.PurchaseSku;
import app.billing2.RefreshLicenseParam;
import app.billing2.SkuGroupInfo;
import app.billing2.VerifyPurchaseParam;
import app.concurrent.AppContextHolder;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;
import app.concurrent.ThreadPools;

import com.android.billingclient.api.Purchase;
import com.welvelix.common.ThThread;
import com.welvelix.common.util.AppUtils;
import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.LicenseChangeType;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.business.model.UserType;

import license.LicenseRefreshListener;
import license.ids.PurchaseController;
import license.ids.PurchaseDataStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseRefresher {
    public static final ThLogger logger = new ThLogger("LicenseRefresher");
    /**
     * Captured from AppContextHolder when the instance is created; refreshLicense uses it for the
     * network check.
     */
    public final Application application = AppContextHolder.application;

    /**
     * Does nothing for a null listener; otherwise posts a failure with a null message. This class
     * passes 3 when no network is available, 6 when a logged-in user has no token, and 1 or 2 from
     * inventory errors; code 8 is posted directly elsewhere.
     */
    public static void postRefreshError(final int errorCode, final LicenseRefreshListener listener, String skuGroup) {
        if (listener != null) {
            AppContextHolder.post(() -> listener.onRefreshLicenseFailed(skuGroup, errorCode, null));
        }
    }

    /**
     * Posts a success with null purchase data, unlike handleDowngrade, which passes the group's
     * current purchase data.
     */
    public static void postChange(final LicenseRefreshListener listener, final LicenseChangeType licenseChangeType, final String skuGroup) {
        if (listener != null) {
            AppContextHolder.post(() -> listener.onRefreshLicenseSuccess(skuGroup, licenseChangeType, null));
        }
    }

    /**
     * @return {@code true} 1） skuGroup是null 那就是旧版本的Id，默认都是Pro   2） skuGroup不是null 那就要检查是否是一致的
     * <p>
     * {@code false} 1） skuGroup不是null 那就要检查是否是一致的，而且是不一致的
     */
    public static boolean checkSkuGroup(Purchase purchase, String skuGroup) {
        // A purchase with no sku ids is rejected. Otherwise only the first id is checked.
        final ArrayList<String> skuIds = purchase.getSkus();
        if (skuIds.isEmpty()) {
            return false;
        }
        String skuId = skuIds.get(0);
        // If there is no config provider, or it knows no group for the sku, the purchase is
        // accepted for any requested group. Example: sku maps to "pro" and the param is "PRO", so
        // it is accepted because the case is ignored; sku maps to "vip" and the param is "pro", so
        // it is rejected.
        final String skuGroupBySkuId = LicenseManager.configProvider != null ? LicenseManager.configProvider.getSkuGroupBySkuId(skuId) : null;
        if (skuGroupBySkuId != null && !skuGroupBySkuId.equalsIgnoreCase(skuGroup)) {
            String msg = "The skuGroup of the sku id does not equal with the sku group in refresh license param."
                    + " Sku Id: " + skuId
                    + ", SkuGroup of Sku Id: " + skuGroupBySkuId
                    + ", skuGroup in params: " + skuGroup;
            logger.logDebug(msg);
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null or empty list. Otherwise it returns true at the first active info
     * whose group matches ignoring case. A null skuGroup with a non-empty list throws
     * NullPointerException.
     */
    public static boolean hasActivePurchase(String skuGroup, ArrayList<SkuGroupInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return false;
        }
        for (SkuGroupInfo info : infoList) {
            if (info.isActive() && skuGroup.equalsIgnoreCase(info.getSkuGroup())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the new info first, so the getLicenseInfo call below reads the post-save state. It
     * then compares that state with the previously active purchase stored as JSON under
     * "previous_active_purchase_data_<skuGroup>" to choose the reported change type.
     */
    public static void handleDowngrade(String skuGroup, List<SkuGroupInfo> infoList, LicenseRefreshListener listener) {
        logger.logDebug("onDowngrade, skuGroup: " + skuGroup);
        LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.getHighestPriorityInfo(infoList));
        final LicenseManager licenseManager = LicenseManager.getInstance();
        final PrefStore prefs = PurchaseDataStore.prefs;
        final Application context = AppContextHolder.application;
        final String key = "previous_active_purchase_data_" + skuGroup;
        SkuGroupInfo previousInfo = null;
        final String previousData = prefs.getString(context, key, null);
        if (previousData != null) {
            try {
                previousInfo = new SkuGroupInfo(new JSONObject(previousData));
            } catch (JSONException e) {
                // An unparsable stored record is logged and treated as having no previous
                // purchase.
                LicenseManager.logger.logError(null, e);
            }
        }
        final SkuGroupInfo currentInfo = licenseManager.getLicenseInfo(skuGroup);
        LicenseChangeType licenseChangeType;
        // If the previous purchase was active: when the current one is also active, the result is
        // DATA_CHANGE if they differ and NO_CHANGE if they are equal. Otherwise it is a downgrade,
        // and the reason is picked in the order paused, lifetime IAP, expired, other.
        if (previousInfo != null && previousInfo.isActive()) {
            if (currentInfo != null && currentInfo.isActive()) {
                licenseChangeType = !previousInfo.equals(currentInfo) ? LicenseChangeType.DATA_CHANGE : LicenseChangeType.NO_CHANGE;
            } else {
                if (currentInfo != null && currentInfo.isActive()) {
                    throw new IllegalArgumentException("current purchase is active. Not downgrade");
                }
                if (currentInfo != null && currentInfo.json.optBoolean("is_paused")) {
                    licenseChangeType = LicenseChangeType.DOWNGRADE_SUBS_PAUSED;
                } else if (previousInfo.getSkuType() == SkuType.IAP) {
                    licenseChangeType = LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE;
                } else if (System.currentTimeMillis() - previousInfo.json.optLong("expires_timestamp") * 1000L > 0L) {
                    licenseChangeType = LicenseChangeType.DOWNGRADE_SUBS_EXPIRED;
                } else {
                    licenseChangeType = LicenseChangeType.DOWNGRADE_OTHER_REASON;
                }
            }
        } else {
            // No active previous purchase: an active current one is an upgrade. Otherwise
            // Objects.equals compares the two, so two nulls give NO_CHANGE.
            if (currentInfo != null && currentInfo.isActive()) {
                licenseChangeType = LicenseChangeType.UPGRADE;
            } else {
                licenseChangeType = !Objects.equals(previousInfo, currentInfo) ? LicenseChangeType.DATA_CHANGE : LicenseChangeType.NO_CHANGE;
            }
        }
        // post
        final String newPurchaseData = LicenseManager.getInstance().getPurchaseData(skuGroup);
        if (listener != null) {
            // licenseChangeType is assigned in several branches and is not effectively final, so
            // the lambda needs this final copy.
            final LicenseChangeType changeType = licenseChangeType;
            AppContextHolder.post(() -> listener.onRefreshLicenseSuccess(skuGroup, changeType, newPurchaseData));
        }
    }

    /**
     * saveLicenseInfo's true result is reported as DATA_CHANGE and false as NO_CHANGE.
     */
    public static void handleNotDowngrade(String skuGroup, List<SkuGroupInfo> infoList, LicenseRefreshListener listener) {
        logger.logDebug("onNotDowngrade, skuGroup: " + skuGroup);
        if (LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.getHighestPriorityInfo(infoList))) {
            postChange(listener, LicenseChangeType.DATA_CHANGE, skuGroup);
        } else {
            postChange(listener, LicenseChangeType.NO_CHANGE, skuGroup);
        }
    }

    /**
     * Same reporting as handleNotDowngrade; processPurchases passes the full, possibly empty, list
     * of matching infos here.
     */
    public static void handleNotUpgrade(String skuGroup, ArrayList<SkuGroupInfo> infoList, LicenseRefreshListener listener) {
        logger.logDebug("onNotUpgrade, skuGroup: " + skuGroup);
        if (LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.getHighestPriorityInfo(infoList))) {
            postChange(listener, LicenseChangeType.DATA_CHANGE, skuGroup);
        } else {
            postChange(listener, LicenseChangeType.NO_CHANGE, skuGroup);
        }
    }

    /**
     * Reports UPGRADE whatever saveLicenseInfo returns.
     */
    public static void handleUpgrade(String skuGroup, List<SkuGroupInfo> infoList, LicenseRefreshListener listener) {
        logger.logDebug("onUpgrade, skuGroup: " + skuGroup);
        LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.getHighestPriorityInfo(infoList));
        postChange(listener, LicenseChangeType.UPGRADE, skuGroup);
    }

    /**
     * 校验是否能用
     *
     * @param purchaseSku 用户购买的sku
     * @param params      用户传入的参数
     * @return 成功返回info，失败返回null或异常
     * @throws LicenseException 错误 400907、400906、422001 当作purchase无效处理，返回null，其他错误抛出
     */
    public static SkuGroupInfo verifyPurchase(PurchaseSku purchaseSku, RefreshLicenseParam params) throws LicenseException {
        if (!checkSkuGroup(purchaseSku.purchase, params.skuGroup)) {
            return null;
        }

        // The first sku id goes to the server together with the purchase token, order id and the
        // caller's user token and package name.
        final Purchase purchase = purchaseSku.purchase;
        final ArrayList<String> skuIds = purchase.getSkus();
        if (skuIds.isEmpty()) {
            return null;
        }
        logger.logDebug("purchase order id: " + purchase.getOrderId());

        final VerifyPurchaseParam verifyParam = new VerifyPurchaseParam();
        verifyParam.purchaseToken = purchase.getPurchaseToken();
        verifyParam.orderId = purchase.getOrderId();
        verifyParam.skuId = skuIds.get(0);
        verifyParam.userToken = params.userToken;
        verifyParam.skuType = purchaseSku.skuType;
        verifyParam.packageName = params.packageName;
        try {
            return PurchaseController.getInstance().api.verifyPurchase(verifyParam);
        } catch (LicenseException exception) {
            if (exception.getErrorCode() == 400907
                    || exception.getErrorCode() == 400906
                    || exception.getErrorCode() == 422001) {
                logger.logError(null, exception);
                return null;
            }
            throw exception;
        }
    }


    /**
     * @param purchaseSkuList 当前用户购买的sku列表
     */
    public static void processPurchases(List<PurchaseSku> purchaseSkuList, RefreshLicenseParam param, boolean isDowngrade, LicenseRefreshListener listener) throws LicenseException {
        // 由server验证得到info
        final ArrayList<SkuGroupInfo> infoList = new ArrayList<>();
        // Each verifyPurchase call returns its server result directly, which is why
        // refreshWithInventory runs this method on a pool thread. A LicenseException from any one
        // purchase stops the loop and propagates. Infos for another group and null results are
        // dropped.
        for (PurchaseSku purchaseSku : purchaseSkuList) {
            final SkuGroupInfo info = verifyPurchase(purchaseSku, param);
            if (info != null
                    && info.getSkuGroup().equalsIgnoreCase(param.skuGroup)) {
                infoList.add(info);
            }
        }

        // 取优先级最高的info
        final SkuGroupInfo curInfo = infoList.isEmpty()
                ? null
                : LicenseManager.getHighestPriorityInfo(infoList);

        // isDowngrade is the caller's current pro state. A pro user with an active info gets
        // NotDowngrade, and one without gets Downgrade. A free user with an active info gets
        // Upgrade, and one without gets NotUpgrade.
        if (isDowngrade) {
            if (curInfo != null && curInfo.isActive()) {
                handleNotDowngrade(param.skuGroup, Collections.singletonList(curInfo), listener);
            } else {
                // A null list is passed when no purchase verified for this group.
                handleDowngrade(param.skuGroup, curInfo == null ? null : Collections.singletonList(curInfo), listener);
            }
        } else {
            if (curInfo != null && curInfo.isActive()) {
                handleUpgrade(param.skuGroup, Collections.singletonList(curInfo), listener);
            } else {
                handleNotUpgrade(param.skuGroup, infoList, listener);
            }
        }
    }

    /**
     * 服务端刷新
     *
     * @param param    校验的参数
     * @param listener refresh listener
     */
    public final void refreshLicense(RefreshLicenseParam param, final LicenseRefreshListener listener) {
        logger.logDebug("==> refreshLicense, skuGroup: " + param.skuGroup + ", param: " + param);

        // network
        if (!AppUtils.isNetworkAvailable(application)) {
            logger.logDebug("No network, skuGroup: " + param.skuGroup);
            postRefreshError(3, listener, param.skuGroup);
            return;
        }

        // time interval
        if (!param.forceRefresh) {
            // The stored time defaults to 0, so a group never refreshed always passes this check.
            final long lastRefreshTime = PurchaseDataStore.prefs.getLong(AppContextHolder.application, 0L, "last_refresh_license_time_" + param.skuGroup);
            final long current = System.currentTimeMillis();
            // Inside 24 hours NO_CHANGE is reported without contacting billing or the server.
            // Requiring current > lastRefreshTime means a stored time in the future does not block
            // refreshes. Example: a difference of exactly 86,400,000 ms is still skipped; one
            // millisecond more refreshes.
            if (current > lastRefreshTime && current - lastRefreshTime <= 24 * 60 * 60 * 1000L) {
                // 在1天内，直接返回无变更
                logger.logDebug("In delay interval, return no changes, skuGroup: " + param.skuGroup);
                postChange(listener, LicenseChangeType.NO_CHANGE, param.skuGroup);
                return;
            }
        }

        // 3. 判断是否已登录
        if (param.userType == UserType.LOGIN) {
            // Only LOGIN users need a token; other user types continue with a null token.
            if (param.userToken == null) {
                logger.logDebug("No user token, skuGroup: " + param.skuGroup);
                postRefreshError(6, listener, param.skuGroup);
                return;
            }
        }

        // 4.判断是否已verify
        final PurchaseController purchaseController = PurchaseController.getInstance();
        final Application context = purchaseController.application;
        final PrefStore prefs = purchaseController.prefs;
        VerifyPurchaseParam purchaseParam = null;
        // A pending purchase is stored as JSON with upper-case keys. optString gives an empty
        // string for missing keys, and no order id is restored.
        final String unverifiedData = prefs.getString(context, "unverified_purchase_data", null);
        if (unverifiedData != null) {
            try {
                JSONObject object = new JSONObject(unverifiedData);
                purchaseParam = new VerifyPurchaseParam();
                purchaseParam.packageName = object.optString("PACKAGE_NAME");
                purchaseParam.userToken = object.optString("USER_TOKEN");
                purchaseParam.purchaseToken = object.optString("PURCHASE_TOKEN");
                purchaseParam.skuType = SkuType.nameOf(object.optString("LICENSE_TYPE"));
                purchaseParam.skuId = object.optString("SKU_ID");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (purchaseParam != null) {
            // The listener is not called here; both outcomes continue into refreshWithInventory.
            // Success saves the info under the group the server returned and clears the pending
            // record. Failure clears it only for 422001, so the same purchase is retried on the
            // next refresh for other codes.
            PurchaseController.getInstance().verifyAsync(purchaseParam, new PurchaseController.PurchaseListener() {
                @Override
                public void onSuccess(SkuGroupInfo info) {
                    LicenseManager.saveLicenseInfo(info.getSkuGroup(), info);
                    PurchaseController.getInstance().saveUnverifiedPurchase(null);
                    refreshWithInventory(param, listener);
                }

                @Override
                public void onFailure(LicenseException e) {
                    if (e.getErrorCode() == 422001) {
                        PurchaseController.getInstance().saveUnverifiedPurchase(null);
                    }
                    refreshWithInventory(param, listener);
                }
            });
        } else {
            refreshWithInventory(param, listener);
        }
    }

    public final void refreshWithInventory(final RefreshLicenseParam param, final LicenseRefreshListener listener) {
        // Unless checkUpgrade is set, a free group reports NO_CHANGE without querying the
        // inventory, so only pro groups are re-checked for downgrades by default.
        if (!param.checkUpgrade && !LicenseManager.getInstance().isPro(param.skuGroup)) {
            logger.logDebug("Don't handle free to pro, pass, skuGroup: " + param.skuGroup);
            postChange(listener, LicenseChangeType.NO_CHANGE, param.skuGroup);
            return;
        }

        // 5. 获取最新的Inventory
        BillingManager.getInstance().queryUserInventory(new BillingManager.InventoryCallback() {
            @Override
            public void onInventory(BillingPair pair) {
                // query成功，获取pair中的purchase列表
                final ArrayList<PurchaseSku> purchaseSkus = BillingManager.toPurchaseItems(pair);
                logger.logDebug("onQueryInventoryFinished, purchase size: " + purchaseSkus.size() + ", skuGroup: " + param.skuGroup);

                for (PurchaseSku purchaseSku : purchaseSkus) {
                    if (!purchaseSku.purchase.getSkus().isEmpty()) {
                        logger.logDebug("sdk id: " + (String) purchaseSku.purchase.getSkus().get(0));
                    }
                }

                // 在子线程中处理购买列表
                final Runnable runnable = () -> {
                    try {
                        processPurchases(purchaseSkus, param, LicenseManager.getInstance().isPro(param.skuGroup), listener);
                        PurchaseDataStore.prefs.putLong(AppContextHolder.application, System.currentTimeMillis(), "last_refresh_license_time_" + param.skuGroup);
                    } catch (LicenseException e) {
                        logger.logError(null, e);
                        if (listener != null) {
                            AppContextHolder.post(() -> listener.onRefreshLicenseFailed(param.skuGroup, 8, e.getMessage()));
                        }
                    }
                };
                ThThread.Priority priority = ThThread.Priority.Normal;
                if (priority == ThThread.Priority.High) {
                    ThreadPools.highPriorityPool.execute(runnable);
                } else if (priority == ThThread.Priority.Low) {
                    ThreadPools.lowPriorityPool.execute(runnable);
                } else {
                    ThreadPools.normalPriorityPool.execute(runnable);
                }
            }

            @Override
            public void onError(BillingError error) {
                logger.logDebug("Failed to get user inventory, error: " + error);
                // SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE map to error 1; every other billing
                // error maps to 2.
                int errorCode = error != BillingError.SERVICE_UNAVAILABLE && error != BillingError.BILLING_UNAVAILABLE ? 2 : 1;
                postRefreshError(errorCode, listener, param.skuGroup);
            }
        });
    }
}
