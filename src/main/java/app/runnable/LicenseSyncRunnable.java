/*
 * Applies a finished license product lookup to the license screen. It refreshes the view, shows
 * the purchase list with the selected SKU, and can also clear the presenter's loading state.
 */
package app.runnable;

import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.ui.presenter.LoadPriceCallback;

import license.view.LicenseMainView;

import java.util.ArrayList;
import java.util.List;

public final class LicenseSyncRunnable implements Runnable {

    public final SkuSelection license;
    public final List purchases;
    public final boolean notifyPresenter;
    public final LoadPriceCallback presenter;
    public final LicenseMainView licenseView;

    public LicenseSyncRunnable(LoadPriceCallback presenter,
                               LicenseMainView licenseMainView,
                               ArrayList purchases,
                               SkuSelection license,
                               boolean notifyPresenter) {
        this.license = license;
        this.purchases = purchases;
        this.presenter = presenter;
        this.licenseView = licenseMainView;
        this.notifyPresenter = notifyPresenter;
    }

    @Override
    public final void run() {
        LicenseMainView localView = licenseView;
        localView.updateUi();
        localView.showProducts(purchases, license);
        // Loading is cleared only after the products are shown; with notifyPresenter false the
        // loading state is left untouched.
        if (notifyPresenter) {
            // The flag is set on the presenter held inside the callback, not on the callback
            // object itself.
            presenter.presenter.setLoading(false);
        }
    }
}
