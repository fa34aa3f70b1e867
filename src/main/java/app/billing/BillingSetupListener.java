/*
 * Receives the Play Billing client's connection outcome and records it as the manager's setup
 * state. On failure it first writes a BillingError into slot 0 of the shared array, then releases
 * the latch, so a thread waiting on that latch can read the result.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.welvelix.license.business.model.BillingError;

import java.util.concurrent.CountDownLatch;

public final class BillingSetupListener implements BillingClientStateListener {

    public final BillingError[] errors;
    public final CountDownLatch latch;
    public final BillingManager manager;

    public BillingSetupListener(BillingManager bm, CountDownLatch cdl, BillingError[] err) {
        manager = bm;
        errors = err;
        latch = cdl;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        int responseCode = result.getResponseCode();
        BillingManager.logger.logDebug("onBillingSetupFinished. Billing result code: " + responseCode);

        // In the billing library, response code 0 is OK. Code 3 maps to BILLING_UNAVAILABLE, code
        // 2 to SERVICE_UNAVAILABLE, and any other failure to MISC.
        if (responseCode != 0) {
            BillingManager.logger.logError("Problem setting up in-app billing: " + responseCode, null);
            manager.setupState = BillingManager.SetupState.SETUP_FAILED;
            BillingError[] err2 = errors;
            BillingError billingError = BillingError.MISC;
            if (responseCode == 3) {
                billingError = BillingError.BILLING_UNAVAILABLE;
            } else if (responseCode == 2) {
                billingError = BillingError.SERVICE_UNAVAILABLE;
            }
            err2[0] = billingError;
        } else {
            manager.setupState = BillingManager.SetupState.SETUP_SUCCEEDED;
        }
        // Counted down on both paths after the state and error are written, so the waiting thread
        // sees the values set here.
        latch.countDown();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingManager.logger.logDebug("The BillingService is Disconnected.");
        // Disconnection leaves the latch and the error array untouched.
        manager.setupState = BillingManager.SetupState.DISPOSED;
    }
}
