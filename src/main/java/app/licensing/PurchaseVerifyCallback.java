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

import license.callback.LicenseUpgradeCallback;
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
                                  String productId, BaseLicenseUpgradePresenter.VerifyCallback presenter, VerifyPurchaseParam reporter) {
        this.licenseManager = licenseManager;
        this.purchase = purchase;
        this.productInfo = productInfo;
        this.productId = productId;
        this.presenter = presenter;
        this.reporter = reporter;
    }

    @Override
    public final void onSuccess(SkuGroupInfo skuGroupInfo) {
        licenseManager.saveLicenseInfo(skuGroupInfo.getSkuGroup(), skuGroupInfo);
        BaseLicenseUpgradePresenter.VerifyCallback presenter = (BaseLicenseUpgradePresenter.VerifyCallback) this.presenter;
        presenter.onVerifyCompleted();
        if (skuGroupInfo.isActive()) {
            skuGroupInfo.getSkuType();
            LicenseMainView view = (LicenseMainView) presenter.outerPresenter.getView();
            if (view != null) {
                view.hideLoadingView();
                LicenseManager.getInstance().getLicenseInfo("default");
                view.showLicenseUpgraded();
            }
            PlaySkuDetails details = productInfo.playSkuDetails;
            BillingManager manager = BillingManager.getInstance();
            String sign = skuGroupInfo.json.optString("");
            Purchase purchase = this.purchase;
            IapRevenueData event = manager.buildTrackingEvent(sign, details, productId, purchase);
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("currency", event.currency);
            eventParams.put("value", event.revenue);
            eventParams.put("", event.skuId);
            eventParams.put("", event.iapType);
            eventParams.put("scene", event.scene);
            eventParams.put("discount_offer", event.discountOffer);
            eventParams.put("free_trial", event.freeTrial);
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
        if (exception.getErrorCode() != 400907) {
            PurchaseController.getInstance().saveUnverifiedPurchase(this.reporter);
        }
        licenseManager.getClass();
        BaseLicenseUpgradePresenter.VerifyCallback presenter = (BaseLicenseUpgradePresenter.VerifyCallback) this.presenter;
        presenter.onVerifyCompleted();
        if (exception.getErrorCode() == 400907) {
            presenter.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, exception.getBoundAccount());
        } else {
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
