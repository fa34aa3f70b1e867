/*
 * Finishes BillingManager.queryUserInventory: it holds the subscription query's result and list
 * and receives the in-app query's response. When the subscription result is OK, it posts both
 * lists to the inventory callback on the main thread. It then acknowledges every unacknowledged
 * purchase from either list on one background thread. Otherwise it posts BillingError.MISC.
 */
package app.billing;

import app.billing2.BillingPair;
import app.concurrent.AppContextHolder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.welvelix.license.business.model.BillingError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseResponseHandler implements PurchasesResponseListener {
    public final List purchases;
    public final BillingManager.InventoryCallback callback;
    public final BillingResult billingResult;
    public final BillingManager manager;

    public PurchaseResponseHandler(BillingManager billingManager, BillingResult result, BillingManager.InventoryCallback inventoryCallback, List list) {
        this.manager = billingManager;
        this.billingResult = result;
        this.callback = inventoryCallback;
        this.purchases = list;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult ignored2, List list) {
        BillingManager billingManager = this.manager;
        BillingResult result = this.billingResult;
        List subsPurchases = this.purchases;
        BillingManager.InventoryCallback inventoryCallback = this.callback;
        if (result.getResponseCode() == 0) {
            // first holds in-app purchases and second holds subscriptions, matching
            // toPurchaseItems.
            BillingPair billingPair = new BillingPair(list, subsPurchases);
            Runnable runnable = () -> inventoryCallback.onInventory(billingPair);
            AppContextHolder.postToMain(runnable);
            // Collect the tokens of purchases that are not acknowledged yet
            ArrayList arrayList = new ArrayList();
            Iterator iterator = subsPurchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();
                if (purchase.isAcknowledged()) continue;
                arrayList.add(purchase.getPurchaseToken());
            }
            iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase;
                purchase = (Purchase)iterator.next();
                if (purchase.isAcknowledged()) continue;
                arrayList.add(purchase.getPurchaseToken());
            }
            if (!arrayList.isEmpty()) {
                Runnable task = () -> {
                    for (Object token : arrayList) {
                        billingManager.acknowledgePurchase((String) token);
                    }
                };
                // Tokens are acknowledged one after another on a single new thread. The callback
                // has already been posted and does not wait for them.
                new Thread(task).start();
            }
        } else {
            String message = "response not ok, is: " + result.getResponseCode() + ", " + result.getDebugMessage();
            BillingManager.logger.logDebug(message);
            Runnable runnable = () -> inventoryCallback.onError(BillingError.MISC);
            AppContextHolder.postToMain(runnable);
        }
    }
}
