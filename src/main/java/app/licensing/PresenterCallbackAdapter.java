/*
 * Pairs a LicenseManager with a presenter's LicenseUpgradeCallback under the RestoreCallback type;
 * readers cast presenterCallback back to LicenseUpgradeCallback.
 */
package app.licensing;

import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import license.LicenseEventMarker;

/**
 * 保存LicenseManager与界面回调
 */
public final class PresenterCallbackAdapter implements LicenseManager.RestoreCallback {
    public final LicenseManager manager;
    public final LicenseEventMarker presenterCallback;

    public PresenterCallbackAdapter(LicenseManager manager, BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback) {
        this.manager = manager;
        this.presenterCallback = callback;
    }
}
