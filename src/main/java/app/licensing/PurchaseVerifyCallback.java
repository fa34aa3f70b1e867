/*
 * Handles the result of verifying one Google Play purchase started from an upgrade screen. On
 * success it stores the verified SkuGroupInfo through LicenseManager and tells the presenter that
 * verification finished. For an active purchase it then refreshes the view and sends a
 * "th_in_app_purchase_verified" analytics event with revenue details; for an inactive purchase it
 * reports CONFIRM_ERROR. On failure it maps the server error code to a PurchaseError. For every
 * code except 400907, it also hands the VerifyPurchaseParam to PurchaseController as an unverified
 * purchase.
 */
package app.licensing;

import app.concurrent.ThLogger;

import com.android.billingclient.api.Purchase;
import com.welvelix.common.track.handler.IapRevenueData;
import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import app.billing.BillingManager;
import app.billing2.PlaySkuDetails;
import app.billing2.Sku;
import app.billing2.SkuGroupInfo;
import app.billing2.VerifyPurchaseParam;

import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter.LicenseUpgradeCallback;
import license.ids.PurchaseController;
import license.view.LicenseMainView;

import analytics.Analytics;

import java.util.HashMap;

public final class PurchaseVerifyCallback implements PurchaseController.PurchaseListener {
    public final LicenseUpgradeCallback presenter;
    public final LicenseManager licenseManager;
    public final Purchase purchase;
    public final Sku productInfo;
    public final String productId;
    public final VerifyPurchaseParam reporter;
    public PurchaseVerifyCallback(LicenseManager licenseManager, Purchase purchase, Sku productInfo,
                                  String productId, BaseLicenseUpgradePresenter.LicenseUpgradeCallback presenter, VerifyPurchaseParam reporter) {
        this.licenseManager = licenseManager;
        this.purchase = purchase;
        this.productInfo = productInfo;
        this.productId = productId;
        this.presenter = presenter;
        this.reporter = reporter;
    }

    @Override
    public final void onSuccess(SkuGroupInfo skuGroupInfo) {
        // Stored under the group reported by the purchase itself, and before the presenter is
        // notified, so any license lookup made from the callbacks below sees the new purchase.
        licenseManager.saveLicenseInfo(skuGroupInfo.getSkuGroup(), skuGroupInfo);
        BaseLicenseUpgradePresenter.LicenseUpgradeCallback presenter = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenter;
        // Called on both the active and inactive paths, and before the outcome-specific call.
        presenter.onVerifyFinished();
        if (skuGroupInfo.isActive()) {
            skuGroupInfo.getSkuType();
            LicenseMainView view = (LicenseMainView) presenter.presenter.getView();
            // Without an attached view, the UI refresh is skipped but the analytics event is still
            // sent.
            if (view != null) {
                view.updateUi();
                LicenseManager.getInstance().getLicenseInfo("default");
                view.showSignIn();
            }
            PlaySkuDetails details = productInfo.playSkuDetails;
            BillingManager manager = BillingManager.getInstance();
            String sign = skuGroupInfo.json.optString("");
            Purchase purchase = this.purchase;
            // The revenue event is built from the Play SKU details of productInfo, the product id
            // and the original Play purchase.
            IapRevenueData event = manager.buildTrackingEvent(sign, details, productId, purchase);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("currency", event.currency);
            eventParams.put("value", event.revenue);
            eventParams.put("", event.skuId);
            eventParams.put("", event.iapType);
            eventParams.put("scene", event.scene);
            eventParams.put("discount_offer", event.isDiscountOffer);
            eventParams.put("free_trial", event.isFreeTrial);
            Analytics.getInstance().sendEvent("th_in_app_purchase_verified", eventParams);
        } else {
            String message = "Purchase is inactive, " + skuGroupInfo.json.optString("");
            ThLogger logger = LicenseManager.logger;
            logger.logError(message, null);
            presenter.onPurchaseFailed(PurchaseError.CONFIRM_ERROR, null);
        }
    }

    @Override
    public final void onFailure(LicenseException exception) {
        // Code 400907 is the only failure not saved as unverified; below, it is also the only code
        // that passes the bound account to the presenter.
        if (exception.getErrorCode() != 400907) {
            PurchaseController.getInstance().saveUnverifiedPurchase(this.reporter);
        }
        licenseManager.getClass();
        BaseLicenseUpgradePresenter.LicenseUpgradeCallback presenter = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenter;
        presenter.onVerifyFinished();
        if (exception.getErrorCode() == 400907) {
            presenter.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, exception.getBoundAccount());
        } else {
            // Defaults to CONFIRM_ERROR; 400906 maps to CONFIRM_NOT_PURCHASED and 422001 to
            // USER_TOKEN_INVALID. For example, code 500 gives CONFIRM_ERROR. Looking the ordinal
            // up in values() returns the same constant.
            int ordinal = PurchaseError.CONFIRM_ERROR.ordinal();
            int errorCode = exception.getErrorCode();
            if (errorCode == 400906) {
                ordinal = PurchaseError.CONFIRM_NOT_PURCHASED.ordinal();
            } else if (errorCode == 422001) {
                ordinal = PurchaseError.USER_TOKEN_INVALID.ordinal();
            }
            presenter.onPurchaseFailed(PurchaseError.values()[ordinal], null);
        }
    }
}
