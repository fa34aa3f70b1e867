/*
 * Concrete presenter that uses the base upgrade logic unchanged with a plain LicenseMainView.
 */
package com.welvelix.license.ui.presenter;

import license.view.LicenseMainView;

public class LicenseUpgradePresenter extends BaseLicenseUpgradePresenter<LicenseMainView> {

}
