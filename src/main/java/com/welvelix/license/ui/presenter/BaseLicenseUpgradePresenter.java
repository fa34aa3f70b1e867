/*
 * Drives the license upgrade screen: it loads the product list and prices, starts a purchase for a
 * chosen sku, and refreshes or restores the license, reporting each step to analytics and to the
 * attached view. showLoginResult stores the product JSON and either shows the Pro state or parses
 * the JSON and queries prices through BillingManager. setLoading asks LicenseManager for a refresh
 * and, on a downgrade, reuses the stored JSON to reload prices. Entry points and callbacks re-read
 * getView() and return early when no view is attached, since billing and refresh results arrive
 * later.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import analytics.Analytics;

import app.billing.BillingManager;
import app.billing.DelayedTask;
import app.billing.BillingSetupCallback;
import app.billing.PriceQueryCallback;
import app.billing.SetupSuccessHandler;

import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.LicenseChangeType;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.business.model.UserType;
import com.welvelix.license.ui.model.RefreshLicenseError;

import license.view.LicenseBaseView;
import license.view.LicenseMainView;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import app.billing2.PlaySkuDetails;
import app.billing2.RefreshLicenseParam;
import app.billing2.Sku;
import app.billing2.SkuGroupInfo;
import app.billing2.PlaySkuInfo;

import license.LicenseRefreshListener;

import app.licensing.LicenseManager;
import app.licensing.PurchaseResultListener;

import app.mvp.BasePresenter;

import remoteconfig.RemoteConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseLicenseUpgradePresenter<V extends LicenseMainView> extends BasePresenter<V> implements LicenseBaseView {
    /**
     * Shared with LoadPriceCallback, which logs price failures through it.
     */
    public static final ThLogger LOG = new ThLogger("LicenseUpgradePresenter");
    /**
     * Scene handed to the purchase flow; keeps "default" unless onTakeView receives a non-empty
     * value from the view.
     */
    public String scene = "default";
    /**
     * Last product list JSON given to showLoginResult; the downgrade branch of setLoading reuses
     * it to reload prices, and it is null until showLoginResult first runs.
     */
    public String iabProductJson;

    @Override
    public final void showProductInfo(final Sku product) {
        LOG.logDebug("purchase, sku: " + product);
        final LicenseMainView view = getView();
        if (view == null) {
            return;
        }

        // For a login user the token is null at this point, so the purchase stops with
        // NO_USER_TOKEN before the network check or any analytics.
        if (view.getUserType() == UserType.LOGIN) {
            String userToken = null;
            if (TextUtils.isEmpty(userToken)) {
                view.showPurchaseError(PurchaseError.NO_USER_TOKEN);
                return;
            }
        }

        // Without a network the progress indicator is hidden and the purchase is dropped with no
        // error shown.
        if (!com.welvelix.common.util.AppUtils.isNetworkAvailable(view.getContext())) {
            view.hideProgress();
            return;
        }

        HashMap<String, Object> clickParams = new HashMap<>();
        clickParams.put("scene", view.getAccountEmail());
        Analytics.getInstance().sendEvent("click_upgrade_button", clickParams);

        // If the default sku group is already active, no purchase starts; the view shows its
        // signed-in state instead.
        SkuGroupInfo skuGroupInfo = LicenseManager.getInstance().getLicenseInfo("default");
        if (skuGroupInfo != null && skuGroupInfo.isActive()) {
            LOG.logDebug("License has already been Pro, skip the purchase action and refresh ui");
            skuGroupInfo.getSkuType();
            view.showSignIn();
            return;
        }

        final SkuType skuType = product.skuType;

        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", view.getAccountEmail());
        params.put("sku_type", skuType.getName());
        params.put("sku_id", product.skuId);
        Analytics.getInstance().sendEvent("iab_purchase_start", params);

        LicenseManager licenseManager = LicenseManager.getInstance();
        // The view must also be an Activity, since BillingSetupCallback receives it as one; any
        // other view type makes this cast throw ClassCastException.
        Activity activity = (Activity) view;
        UserType userType = view.getUserType();
        String purchaseScene = this.scene;
        // Outcome hooks for this one purchase: verification end dismisses the dialog on whichever
        // view is attached by then, and a failure shows a toast with the billing message for an
        // already purchased sku or showPurchaseError otherwise, then logs iab_purchase_failed with
        // the numeric error code.
        LicenseUpgradeCallback purchaseCallback = new LicenseUpgradeCallback() {
            @Override
            public final void onVerifyFinished() {
                LicenseMainView view = getView();
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }

            @Override
            public final void onPurchaseFailed(PurchaseError purchaseError, String errorMessage) {
                if (purchaseError == PurchaseError.SKU_ALREADY_PURCHASED) {
                    view.showToast(errorMessage);
                } else {
                    view.showPurchaseError(purchaseError);
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("scene", view.getAccountEmail());
                params.put("sku_type", skuType.getName());
                params.put("sku_id", product.skuId);
                params.put("error_code", String.valueOf(purchaseError.getErrorCode()));
                Analytics.getInstance().sendEvent("iab_purchase_failed", params);
            }
        };
        BillingManager billingManager = BillingManager.getInstance();
        PlaySkuDetails playSkuDetails = product.playSkuDetails;
        PurchaseResultListener purchaseFlowHandler = new PurchaseResultListener(licenseManager, product, userType, null, purchaseCallback, purchaseScene);
        // Schedule a timeout for the purchase flow before launching it
        // When billing is not ready within the delay, the preparing dialog is shown.
        DelayedTask delayedTask = new DelayedTask(() -> {
            LicenseMainView currentView = getView();
            if (currentView != null) {
                currentView.showRestoreSuccess();
            }
        });
        // The flag is set before the task runs, so it is already set while it runs.
        delayedTask.handler.postDelayed(() -> {
            delayedTask.scheduled = true;
            delayedTask.task.run();
        }, delayedTask.delayMillis);
        // ensureSetup gets everything the purchase needs in one callback: the delayed task, the
        // purchase listener, the activity, the Play sku details and the scene.
        billingManager.ensureSetup(new BillingSetupCallback(billingManager, delayedTask, purchaseFlowHandler, activity, playSkuDetails, purchaseScene));
    }

    /**
     * loading true is a user-started restore: it is logged as a click, shows refresh progress,
     * reacts to failures and always requests the AdidAndFirebaseId check. false is a quiet
     * background refresh that ignores failures.
     */
    @Override
    public final void setLoading(final boolean loading) {
        final LicenseMainView view = getView();
        if (view == null) {
            return;
        }
        if (!com.welvelix.common.util.AppUtils.isNetworkAvailable(view.getContext())) {
            view.hideProgress();
            return;
        }

        if (loading) {
            HashMap<String, Object> restoreParams = new HashMap<>();
            restoreParams.put("scene", view.getAccountEmail());
            Analytics.getInstance().sendEvent("click_restore_pro_button", restoreParams);
            view.showLicenseRefresh();
        }

        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        // The remote config lookup has a null default, so otherPackageNames may be null.
        String[] otherPackageNames = configManager.evaluateStringArray(configManager.buildKey("com_LicenseOtherPackageNames"), null);

        // && binds tighter than ||, so a user-started restore always checks; a background refresh
        // checks only when configProvider exists and allows it.
        boolean shouldCheckLicenseByAdidAndFirebaseId = loading || LicenseManager.configProvider != null && LicenseManager.configProvider.shouldAutoCheckLicenseByAdidAndFirebaseIdInLicensePage();

        // Every refresh here is forced, checks for upgrades, targets the "default" group and sends
        // no user token.
        RefreshLicenseParam refreshLicenseParam = new RefreshLicenseParam();
        refreshLicenseParam.forceRefresh = true;
        refreshLicenseParam.checkUpgrade = true;
        refreshLicenseParam.userType = view.getUserType();
        refreshLicenseParam.packageName = view.getContext().getPackageName();
        refreshLicenseParam.userToken = null;
        refreshLicenseParam.skuGroup = "default";
        refreshLicenseParam.otherPackageNames = otherPackageNames;
        refreshLicenseParam.shouldCheckLicenseByAdidAndFirebaseId = shouldCheckLicenseByAdidAndFirebaseId;
        // When the view's context gives no package name, the application context's name is used.
        if (refreshLicenseParam.packageName == null) {
            refreshLicenseParam.packageName = AppContextHolder.appContext.getPackageName();
        }
        LicenseManager.getInstance().licenseRefresher.refreshLicense(refreshLicenseParam, new LicenseRefreshListener() {
            @Override
            public final void onRefreshLicenseFailed(String skuGroupId, int errorCode, String errorMessage) {
                // Failures of a background refresh are ignored; only a user-started restore
                // reacts.
                if (loading) {
                    LicenseMainView view = getView();
                    if (view == null) {
                        return;
                    }
                    view.showSignOut();
                    // Codes 2 and 3 only hide progress. Code 8 shows the message as a toast and
                    // then falls through to OTHER, and unlisted codes also give OTHER: code 5
                    // yields OTHER, code 8 a toast plus OTHER. Codes 1, 6 and 7 map to their own
                    // refresh errors.
                    switch (errorCode) {
                        case 2:
                        case 3:
                            view.hideProgress();
                            break;
                        case 8:
                            view.showToast(errorMessage);
                            // falls through
                        default:
                            view.showRefreshError(RefreshLicenseError.OTHER);
                            break;
                        case 1:
                            view.showRefreshError(RefreshLicenseError.BILLING_SERVICE_AVAILABLE);
                            break;
                        case 6:
                            view.showRefreshError(RefreshLicenseError.NO_USER_TOKEN);
                            break;
                        case 7:
                            view.showRefreshError(RefreshLicenseError.USER_TOKEN_INVALID);
                    }
                }
            }

            @Override
            public final void onRefreshLicenseSuccess(String skuGroup, LicenseChangeType licenseChangeType, String pauseSkuId) {
                LicenseMainView view = getView();
                if (view == null) {
                    return;
                }

                LOG.logDebug(
                        new StringBuilder("onRefreshLicenseSuccess, skuGroup: ")
                            .append(skuGroup)
                            .append(", licenseChangeType: ")
                            .append(licenseChangeType)
                            .append(", pauseSkuId: ")
                            .append(pauseSkuId).toString()
                );

                // Same call as on the failure path, made only for a user-started refresh.
                if (loading) {
                    view.showSignOut();
                }
                SkuGroupInfo licenseInfo = LicenseManager.getInstance().getLicenseInfo("default");

                // UPGRADE shows prices and the signed-in state on the view attached at that
                // moment; with no license info it logs an error and, for a user-started refresh,
                // shows the purchasing state.
                if (licenseChangeType == LicenseChangeType.UPGRADE) {
                    if (licenseInfo != null) {
                        view.showPriceLoading();
                        licenseInfo.getSkuType();
                        LicenseMainView currentView = getView();
                        if (currentView != null) {
                            currentView.showSignIn();
                            LicenseManager.getInstance().getLicenseInfo("default");
                            currentView.showPriceLoading();
                        }
                    } else {
                        LOG.logError("license info not be null", null);
                        if (loading) {
                            view.showPurchasing();
                        }
                    }
                } else if (licenseChangeType.isDowngrade()) {
                    showLoginResult(iabProductJson, false);
                    view.showDowngradeConfirm("default", licenseChangeType.getDowngradeType(), pauseSkuId);
                } else if (licenseChangeType == LicenseChangeType.DATA_CHANGE) {
                    if (licenseInfo != null) {
                        if (licenseInfo.isActive()) {
                            view.showPriceLoading();
                        }
                    } else {
                        LOG.logError("license info not be null", null);
                        if (loading) {
                            view.showPurchasing();
                        }
                    }
                } else {
                    // Any other change type: a license flagged is_paused in its JSON shows a
                    // license error with its sku_id; otherwise a user-started refresh shows the
                    // purchasing state.
                    if (licenseInfo != null && licenseInfo.json.optBoolean("is_paused")) {
                        String pausedSkuId = licenseInfo.json.optString("sku_id");
                        view.showLicenseError(pausedSkuId);
                    } else if (loading) {
                        view.showPurchasing();
                    }
                }
            }
        });
    }


    /**
     * With fromRefresh true, a user who is already Pro also triggers a background license refresh
     * after prices are shown.
     */
    @Override
    public final void showLoginResult(String productJson, final boolean fromRefresh) {
        final LicenseMainView view = getView();
        if (view == null) {
            return;
        }
        // Stored before the Pro check, so a later downgrade in setLoading can reload the same
        // list.
        iabProductJson = productJson;
        if (LicenseManager.getInstance().isPro("default")) {
            LicenseManager.getInstance().getLicenseInfo("default");
            view.showPriceLoading();
            if (fromRefresh) {
                setLoading(false);
            }
        } else {
            view.showUpgradeSuccess();
            String productJson2 = this.iabProductJson;
            LoadPriceCallback loadPriceCallback = new LoadPriceCallback(this, fromRefresh);

            // Parse the product list config into sku items
            ArrayList<PlaySkuInfo> skuItems = new ArrayList<>();
            SkuSelection skuSelection;
            try {
                // A missing iab_product_items array or malformed JSON throws JSONException, which
                // leaves skuSelection null and reports INVALID_SKU_LIST_JSON.
                JSONObject object = new JSONObject(productJson2);
                JSONArray jsonArray = object.getJSONArray("iab_product_items");
                String recommendedItemId = object.optString("recommended_iab_item_id");
                boolean showUnitPrice = object.optBoolean("show_unit_price", false);
                // The period defaults to WEEK and is read only when show_unit_price is true: "d",
                // "m" and "y" give DAY, MONTH and YEAR, and any other value keeps WEEK.
                // show_unit_price true with "m" yields MONTH; false with "y" stays WEEK.
                BillingPeriod.PeriodType periodType = BillingPeriod.PeriodType.WEEK;
                if (showUnitPrice) {
                    switch (object.optString("unit_price_period")) {
                        case "d":
                            periodType = BillingPeriod.PeriodType.DAY;
                            break;
                        case "m":
                            periodType = BillingPeriod.PeriodType.MONTH;
                            break;
                        case "y":
                            periodType = BillingPeriod.PeriodType.YEAR;
                            break;
                        default:
                            break;
                    }
                }
                int length = jsonArray.length();
                int recommendedIndex = 0;
                // Items that parse to null are skipped. The recommended id matches
                // case-insensitively and the last match wins: with items a, b, c and recommended
                // "B", recommendedIndex becomes 1. With no match or an empty id it stays 0.
                for (int i = 0; i < length; i++) {
                    PlaySkuInfo skuItem = BillingManager.parseProductItem(jsonArray.getJSONObject(i));
                    if (skuItem != null) {
                        skuItems.add(skuItem);
                        if (!TextUtils.isEmpty(recommendedItemId) && skuItem.skuId.equalsIgnoreCase(recommendedItemId)) {
                            recommendedIndex = i;
                        }
                    }
                }
                skuSelection = new SkuSelection(skuItems, recommendedIndex, showUnitPrice, periodType);
            } catch (JSONException e) {
                BillingManager.logger.logError(null, e);
                skuSelection = null;
            }

            if (skuSelection == null) {
                loadPriceCallback.onLoadPriceFailed(BillingError.INVALID_SKU_LIST_JSON);
            } else {
                BillingManager billingManager = BillingManager.getInstance();
                List<PlaySkuInfo> selectionItems = skuSelection.skus;
                // An empty parsed list fails with INVALID_PARAMETER instead of querying prices.
                if (selectionItems != null && !selectionItems.isEmpty()) {
                    // Keyed by skuId in JSON order; a repeated skuId replaces the earlier item's
                    // value but keeps the earlier position.
                    LinkedHashMap<String, PlaySkuInfo> skuItemMap = new LinkedHashMap<>();
                    for (PlaySkuInfo skuItem : selectionItems) {
                        skuItemMap.put(skuItem.skuId, skuItem);
                    }
                    PriceQueryCallback priceQueryCallback = new PriceQueryCallback(billingManager, loadPriceCallback, skuItemMap, skuSelection);
                    // Prices are queried only through setup success, with PriceQueryCallback
                    // holding loadPriceCallback, the sku map and the selection.
                    billingManager.ensureSetup(new SetupSuccessHandler(billingManager, selectionItems, priceQueryCallback));
                } else {
                    loadPriceCallback.onLoadPriceFailed(BillingError.INVALID_PARAMETER);
                }
            }
        }
    }

    /**
     * The purchase result handed to the billing layer for one purchase of this presenter.
     */
    public abstract class LicenseUpgradeCallback implements license.LicenseEventMarker {
        public final BaseLicenseUpgradePresenter<V> presenter = BaseLicenseUpgradePresenter.this;

        /** Ends the verifying state shown while the purchase is checked. */
        public abstract void onVerifyFinished();

        /**
         * Receives the failure reason and billing message; the implementation in showProductInfo
         * chooses between a toast and showPurchaseError.
         */
        public abstract void onPurchaseFailed(PurchaseError purchaseError, String errorMessage);
    }

    /**
     * Runs when a view attaches: adopts a non-empty getAccountEmail value as the scene, keeping
     * the previous scene otherwise, and logs iab_view.
     */
    @Override
    public final void onTakeView(V view) {
        Analytics analytics = Analytics.getInstance();
        String scene = view.getAccountEmail();
        if (!TextUtils.isEmpty(scene)) {
            this.scene = scene;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("scene", view.getAccountEmail());
        analytics.sendEvent("iab_view", hashMap);
    }
}
