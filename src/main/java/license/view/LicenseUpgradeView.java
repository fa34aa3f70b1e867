/*
 * Main license view that can also show an upgrade dialog.
 */
package license.view;

public interface LicenseUpgradeView extends LicenseMainView {

    void showUpgradeDialog();
}
