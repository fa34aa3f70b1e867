package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.l9_2;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.ui.activity.LicenseDebugActivity;

import app.ack.AckCounter;
import app.ads.DispatchTask;
import app.billing2.BillingPair;
import ads.debug.listeners.ConsumeListener;
import com.welvelix.license.ui.activity.DebugActionListener;

import java.util.List;

/**
 * Debug action that consumes every in-app purchase the user owns, so the same products can be
 * bought again while testing.
 */
public final class ConsumePurchasesTask implements BillingManager.SetupCallback {

    public final BillingManager manager;
    public final DebugActionListener listener;

    public ConsumePurchasesTask(BillingManager billingManager, LicenseDebugActivity.DebugListener listener2) {
        manager = billingManager;
        listener = listener2;
    }

    @Override
    public final void onSuccess() {
        BillingManager.InventoryCallback invCallback = new BillingManager.InventoryCallback() {
            @Override
            public final void onInventory(BillingPair result) {
                BillingManager.logger.logInfo("consumeAllInappPurchases onQueryInventoryFinished");
                List<Purchase> allPurchases = (List<Purchase>) result.first;
                // A null or empty list means nothing to consume; a toast is shown only when a
                // debug listener exists.
                if (allPurchases == null || allPurchases.isEmpty()) {
                    BillingManager.logger.logDebug("consumeAllInappPurchases No inapp purchases");
                    if (listener != null) {
                        Toast.makeText(((LicenseDebugActivity.DebugListener) listener).activity.getApplicationContext(), "No inapp purchase", 1).show();
                        return;
                    }
                    return;
                }
                BillingManager.logger.logDebug("has inapp purchase, order id" + allPurchases.get(0).a());
                for (final Purchase purchase : allPurchases) {
                    // Only purchases in state 1 are handled. Unacknowledged ones are acknowledged
                    // on a separate thread with a counter of 10.
                    if (purchase.b() == 1) {
                        // A missing "acknowledged" field counts as acknowledged, so no acknowledge
                        // request is sent.
                        int ackState = purchase.c.optBoolean("acknowledged", true) ? 1 : 0;
                        if (ackState == 0) {
                            BillingManager billingManager = manager;
                            String token = purchase.c();
                            final AckCounter counter = new AckCounter(10);
                            billingManager.getClass();
                            new Thread(new l9_2(billingManager, 6, token, counter)).start();
                        }
                    }
                    if (purchase.b() == 1) {
                        BillingManager billingManager2 = manager;
                        String token2 = purchase.c();
                        billingManager2.getClass();
                        DispatchTask dispatchTask = new DispatchTask(9, new ConsumeListener(listener, 5), purchase);
                        String purchaseToken = token2;
                        // Consuming without a token would fail, so this stops the loop at the
                        // first purchase that has none.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = new ConsumeParams();
                        consumeParams.a = purchaseToken;
                        billingManager2.billingClient.e(dispatchTask, consumeParams);
                    }
                }
            }

            @Override
            public final void onError(BillingError error) {
                BillingManager.logger.logError("consumeAllInappPurchases onQueryError = " + error, null);
                if (listener != null) {
                    Toast.makeText(((LicenseDebugActivity.DebugListener) listener).activity.getApplicationContext(), "Consume error", 1).show();
                }
            }
        };
        manager.queryUserInventory(invCallback);
    }

    @Override
    public final void onFailure(BillingError err) {
        if (listener != null) {
            Toast.makeText(((LicenseDebugActivity.DebugListener) listener).activity.getApplicationContext(), "Consume error", 1).show();
        }
    }
}
