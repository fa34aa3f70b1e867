/*
 * Runs after billing setup to clear the user's in-app purchases. It queries the inventory,
 * acknowledges each purchased item that is not yet acknowledged on a new thread, and asks the
 * billing client to consume each purchased item. The optional DebugActionListener only supplies an
 * activity for toasts and for a ConsumeCallback that reports each consume result. With a null
 * listener the same work runs without any feedback.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.welvelix.license.business.exception.LicenseException;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import app.billing2.BillingPair;
import license2.ConsumeCallback;
import com.welvelix.license.ui.activity.DebugActionListener;

import java.util.List;

public final class ConsumePurchasesTask implements BillingManager.SetupCallback {

    public final BillingManager manager;
    public final DebugActionListener listener;

    public ConsumePurchasesTask(BillingManager billingManager, DebugActionListener listener2) {
        manager = billingManager;
        listener = listener2;
    }

    @Override
    public final void onSuccess() {
        BillingManager.InventoryCallback invCallback = new BillingManager.InventoryCallback() {
            @Override
            public final void onInventory(BillingPair result) {
                BillingManager.logger.logInfo("consumeAllInappPurchases onQueryInventoryFinished");
                // The first element of the pair holds the purchase list.
                List<Purchase> allPurchases = (List<Purchase>) result.first;
                // A missing or empty list ends the work here, and a toast appears only when a
                // listener exists.
                if (allPurchases == null || allPurchases.isEmpty()) {
                    BillingManager.logger.logDebug("consumeAllInappPurchases No inapp purchases");
                    if (listener != null) {
                        Toast.makeText(listener.activity.getApplicationContext(), "No inapp purchase", 1).show();
                        return;
                    }
                    return;
                }
                // Only the first order id is logged, even when there are several purchases.
                BillingManager.logger.logDebug("has inapp purchase, order id" + allPurchases.get(0).getOrderId());
                for (final Purchase purchase : allPurchases) {
                    // Items in any other purchase state, such as pending, are skipped by both
                    // checks.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        int ackState = purchase.isAcknowledged() ? 1 : 0;
                        if (ackState == 0) {
                            BillingManager billingManager = manager;
                            String token = purchase.getPurchaseToken();
                            billingManager.getClass();
                            // Acknowledgement runs on its own thread for each purchase while the
                            // consume below starts at once, so the two calls are not ordered
                            // against each other.
                            new Thread(() -> billingManager.acknowledgePurchase(token)).start();
                        }
                    }
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        BillingManager billingManager2 = manager;
                        String token2 = purchase.getPurchaseToken();
                        billingManager2.getClass();
                        // The consume result is shown on the debug page, when there is one.
                        ConsumeCallback consumeCallback = listener == null ? null : new ConsumeCallback(listener.activity, purchase.getProducts().toString());
                        String purchaseToken = token2;
                        // A purchased item without a token throws here, and the items after it in
                        // the list are not processed.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        // The consume outcome arrives through the billing client's listener. OK
                        // becomes onSuccess, and any other code becomes a LicenseException
                        // carrying the debug message and the response code.
                        billingManager2.billingClient.consumeAsync(consumeParams, (billingResult, consumedToken) -> {
                            if (consumeCallback == null) {
                                return;
                            }
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                consumeCallback.onSuccess(null);
                            } else {
                                consumeCallback.onFailure(new LicenseException(billingResult.getDebugMessage(), billingResult.getResponseCode()));
                            }
                        });
                    }
                }
            }

            @Override
            public final void onError(BillingError error) {
                BillingManager.logger.logError("consumeAllInappPurchases onQueryError = " + error, null);
                if (listener != null) {
                    Toast.makeText(listener.activity.getApplicationContext(), "Consume error", 1).show();
                }
            }
        };
        manager.queryUserInventory(invCallback);
    }

    @Override
    public final void onFailure(BillingError err) {
        // A setup failure shows the same toast as a failed inventory query.
        if (listener != null) {
            Toast.makeText(listener.activity.getApplicationContext(), "Consume error", 1).show();
        }
    }
}
