/*
 * Settings the host app supplies to the license code, from the billing key and server choice to
 * app identity and support contact. The defaults return null for SKU estimate and grouping lookups
 * and turn off automatic license checks on the license page. Implementers therefore need to supply
 * only the abstract methods.
 */
package license;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public interface LicenseConfigProvider {

    String getPlayBillingBase64ApiPublicKey();

    default String getIabSkuEstimateConfigJson() {
        return null;
    }

    default String getSkuGroupBySkuId(String skuId) {
        return null;
    }

    Class<? extends FragmentActivity> getLicenseUpgradeActivity();

    boolean isUsingStagingServer();

    default boolean shouldAutoCheckLicenseByAdidAndFirebaseIdInLicensePage() {
        return false;
    }

    void startFeedbackForLicenseIssue(Activity activity);

    String getAppName();

    String getUserRegion();

    String getStoreApiServerHostName();

    String getUserContactEmail();

    boolean shouldAutoRestorePurchase();
}
