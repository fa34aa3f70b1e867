/*
 * Reports a failed price load for the upgrade screen: it logs the error, sends an iab_load_price
 * failure event, maps the billing error to a LoadPriceError and shows it on the main thread.
 */
package com.welvelix.license.ui.presenter;

import analytics.Analytics;

import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.ui.model.LoadPriceError;

import license.view.LicenseMainView;

import app.concurrent.AppContextHolder;

import license.LicenseStateMarker;

import java.util.HashMap;

public final class LoadPriceCallback implements LicenseStateMarker {
    public final BaseLicenseUpgradePresenter presenter;
    public final boolean fromRefresh;

    public LoadPriceCallback(BaseLicenseUpgradePresenter baseLicenseUpgradePresenter, boolean z) {
        presenter = baseLicenseUpgradePresenter;
        fromRefresh = z;
    }

    public final void onLoadPriceFailed(BillingError error) {
        BaseLicenseUpgradePresenter.LOG.logError("load pab iab items sku failed, error " + error, null);
        LicenseMainView view = (LicenseMainView) presenter.getView();
        if (view == null) {
            return;
        }
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("scene", view.getAccountEmail());
        hashMap.put("result", "failure");
        analytics.sendEvent("iab_load_price", hashMap);

        LoadPriceError errorType;
        // Only BILLING_UNAVAILABLE and SERVICE_UNAVAILABLE count as service outages; every other
        // error, including INVALID_SKU_LIST_JSON and INVALID_PARAMETER, becomes OTHER.
        switch (error) {
            case BILLING_UNAVAILABLE:
            case SERVICE_UNAVAILABLE:
                errorType = LoadPriceError.BILLING_SERVICE_UNAVAILABLE;
                break;
            default:
                errorType = LoadPriceError.OTHER;
                break;
        }
        // Posted to the main thread, and the view is fetched again there because it may detach
        // before the post runs.
        AppContextHolder.runOnMainThread(() -> {
            LicenseMainView currentView = (LicenseMainView) presenter.getView();
            if (currentView != null) {
                currentView.showLoadPriceError(errorType);
            }
        });
    }
}
