/*
 * Handles the inventory query made when Play reports the requested sku as already owned. It finds
 * that sku's purchase, verifies it with the server for the given user token, and reports to the
 * presenter callback. The callback field is typed RestoreCallback, but each use casts it to
 * PresenterCallbackAdapter and its presenterCallback to LicenseUpgradeCallback, so only that
 * adapter works here. A missing purchase, an inventory error and a 400907 failure each call
 * onVerifyFinished and then onPurchaseFailed with SKU_ALREADY_PURCHASED; other failure codes call
 * nothing.
 */
package app.licensing;

import android.text.TextUtils;

import app.billing.BillingManager;
import app.billing2.BillingPair;
import app.billing2.PurchaseSku;
import app.billing2.SkuGroupInfo;
import app.billing2.VerifyPurchaseParam;
import app.concurrent.ThLogger;

import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import license.ids.PurchaseController;
import license.view.LicenseMainView;

import java.util.ArrayList;

/**
 * 获取用户inventory的回调
 */
public final class PurchaseInventoryListener implements BillingManager.InventoryCallback {
    public final LicenseManager manager;
    public final LicenseManager.RestoreCallback callback;
    public final String skuId;
    public final String userToken;

    public PurchaseInventoryListener(LicenseManager manager, PresenterCallbackAdapter callback, String skuId, String userToken) {
        this.manager = manager;
        this.callback = callback;
        this.skuId = skuId;
        this.userToken = userToken;
    }

    @Override
    public final void onInventory(BillingPair pair) {
        // query成功，获取pair中的purchase列表
        ArrayList<PurchaseSku> purchaseSkus = BillingManager.toPurchaseItems(pair);

        // 遍历purchase列表，查找此次购买的sku
        String purchaseToken = null;
        String orderId = null;
        SkuType skuType = null;
        // Only each purchase's first product id is compared with skuId, ignoring case. The first
        // match wins and supplies the token, order id and type.
        for (PurchaseSku purchaseSku : purchaseSkus) {
            ArrayList<String> skuIds = new ArrayList<>(purchaseSku.purchase.getProducts());
            if (!skuIds.isEmpty()) {
                if ((skuIds.get(0)).equalsIgnoreCase(this.skuId)) {
                    purchaseToken = purchaseSku.purchase.getPurchaseToken();
                    orderId = purchaseSku.purchase.getOrderId();
                    skuType = purchaseSku.skuType;
                    break;
                }
            }
        }

        // query结果中的purchase列表有效，校验此次购买的sku
        final String result = purchaseToken;
        // Verification needs both a token and a sku type; without them the purchase counts as not
        // found.
        if (result != null && skuType != null) {
            final VerifyPurchaseParam verifyParam = new VerifyPurchaseParam();
            verifyParam.purchaseToken = result;
            verifyParam.orderId = orderId;
            verifyParam.skuId = this.skuId;
            verifyParam.skuType = skuType;
            verifyParam.userToken = this.userToken;
            // The package name comes from the manager's application, not from the purchase.
            verifyParam.packageName = manager.application.getPackageName();

            PurchaseController.getInstance().verifyAsync(verifyParam, new PurchaseController.PurchaseListener() {
                @Override
                public void onSuccess(SkuGroupInfo info) {
                    // The info is saved under the group the server returned before the UI is told
                    // that verification finished.
                    LicenseManager.saveLicenseInfo(info.getSkuGroup(), info);
                    PresenterCallbackAdapter callbackAdapter = (PresenterCallbackAdapter) callback;
                    BaseLicenseUpgradePresenter.LicenseUpgradeCallback controllerCallback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) callbackAdapter.presenterCallback;
                    controllerCallback.onVerifyFinished();

                    // When the "default" group has info, the view, if still attached, shows
                    // sign-in and then price loading. Without that info the purchase is reported
                    // as already owned.
                    SkuGroupInfo defaultInfo = callbackAdapter.manager.getLicenseInfo("default");
                    if (defaultInfo != null) {
                        SkuType type = defaultInfo.getSkuType();
                        ThLogger logger = BaseLicenseUpgradePresenter.LOG;
                        BaseLicenseUpgradePresenter presenter = controllerCallback.presenter;
                        LicenseMainView licenseMainView = (LicenseMainView) presenter.getView();
                        if (licenseMainView != null) {
                            licenseMainView.showSignIn();

                            LicenseManager.getInstance().getLicenseInfo("default");

                            licenseMainView.showPriceLoading();
                        }
                    } else {
                        controllerCallback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, null);
                    }
                }

                @Override
                public void onFailure(LicenseException error) {
                    // With 400907 the bound account id, when non-empty, is passed to
                    // onPurchaseFailed so the UI can refer to it; otherwise null is passed.
                    if (error.getErrorCode() == 400907) {
                        String boundEncryptedUserId = error.getBoundAccount();
                        if (!TextUtils.isEmpty(boundEncryptedUserId)) {
                            BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) ((PresenterCallbackAdapter) PurchaseInventoryListener.this.callback).presenterCallback;
                            callback.onVerifyFinished();
                            callback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, boundEncryptedUserId);
                        } else {
                            BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) ((PresenterCallbackAdapter) PurchaseInventoryListener.this.callback).presenterCallback;
                            callback.onVerifyFinished();
                            callback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, null);
                        }
                    }
                }
            });
        } else {
            // 未找到此次购买的sku
            BaseLicenseUpgradePresenter.LicenseUpgradeCallback controllerCallback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) ((PresenterCallbackAdapter) this.callback).presenterCallback;
            controllerCallback.onVerifyFinished();
            controllerCallback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, null);
        }
    }

    @Override
    public final void onError(BillingError errorCode) {
        // Every billing error is reported the same way, as an already-owned sku.
        BaseLicenseUpgradePresenter.LicenseUpgradeCallback controllerCallback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) ((PresenterCallbackAdapter) this.callback).presenterCallback;
        controllerCallback.onVerifyFinished();
        controllerCallback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, null);
    }
}
