/*
 * Callbacks for a license refresh result. Both default to doing nothing, so implementers override
 * only the outcome they handle.
 */
package license;

import com.welvelix.license.business.model.LicenseChangeType;

public interface LicenseRefreshListener {

    default void onRefreshLicenseSuccess(String licenseSkuId, LicenseChangeType licenseChangeType, String fromLicenseStatus) {
    }

    default void onRefreshLicenseFailed(String operation, int errorCode, String errorMessage) {
    }
}
