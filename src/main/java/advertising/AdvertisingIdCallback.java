/*
 * Receives the result of the advertising id lookup and saves the id under the key pro_device_id.
 */
package advertising;

import app.concurrent.AppContextHolder;

import android.text.TextUtils;

import license.ids.AdvertisingIdHelper;
import license.ids.PurchaseDataStore;

/** Keeps the fetched advertising id as the device id the Pro test-device list is matched against. */
public final class AdvertisingIdCallback implements AdvertisingIdHelper.IdCallback {
    @Override
    public void onComplete(AdvertisingIdHelper.IdResult result) {
        // A null result or an empty id leaves the stored value untouched, so a failed lookup never
        // wipes an earlier id.
        if (result != null && !TextUtils.isEmpty(result.advertisingId)) {
            PurchaseDataStore.prefs.setString(AppContextHolder.application, "pro_device_id", result.advertisingId);
        }
    }
}
