/*
 * Purchase listener that reports the result of a consume request for one SKU on the license debug
 * activity as a long toast. Success shows the SKU id the callback was built with. Failure shows
 * the exception's message.
 */
package license2;

import android.widget.Toast;

import app.billing2.SkuGroupInfo;

import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import license.ids.PurchaseController;

public final class ConsumeCallback implements PurchaseController.PurchaseListener {
    public final LicenseDebugActivity activity;
    public final String skuId;

    public ConsumeCallback(final LicenseDebugActivity licenseDebugActivity, final String str) {
        this.activity = licenseDebugActivity;
        this.skuId = str;
    }

    @Override
    public final void onSuccess(final SkuGroupInfo skuGroupInfo) {
        Toast.makeText(activity.getApplicationContext(), "Consume success, skuId: " + skuId, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFailure(final LicenseException licenseException) {
        // If getMessage() returns null, string concatenation prints it as "null".
        Toast.makeText(activity.getApplicationContext(), "Consume error " + licenseException.getMessage(), Toast.LENGTH_LONG).show();
    }
}
