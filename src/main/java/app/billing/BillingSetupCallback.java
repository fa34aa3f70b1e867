/*
 * Continues a purchase once the billing manager reports that setup is done. On success it fetches
 * device IDs in the background and hands all of its captured arguments to a PurchaseStarter, which
 * launches the flow. On failure it reports error code 3 to the purchase listener.
 */
package app.billing;

import android.app.Activity;

import app.billing2.PlaySkuDetails;
import app.licensing.PurchaseResultListener;
import com.welvelix.license.business.model.BillingError;
import license.ids.AdvertisingIdHelper;

public final class BillingSetupCallback implements BillingManager.SetupCallback {

    public final BillingManager manager;
    public final DelayedTask context;
    public final BillingManager.PurchaseCallback callback;
    public final Activity activity;
    public final PlaySkuDetails priceInfo;
    public final String scene;

    public BillingSetupCallback(BillingManager bm, DelayedTask dc, PurchaseResultListener prl, Activity a, PlaySkuDetails pi, String s) {
        manager = bm;
        context = dc;
        callback = prl;
        activity = a;
        priceInfo = pi;
        scene = s;
    }

    @Override
    public final void onSuccess() {
        // The ID lookup uses the application context held by the manager, not the activity.
        AdvertisingIdHelper.getInstance().fetchInfoAsync(manager.appContext, new PurchaseStarter(this, context, callback, activity, priceInfo, scene));
    }

    @Override
    public final void onFailure(BillingError err) {
        callback.onPurchaseError(3);
    }
}
