package app.billing;

import app.ads.tasks.TaskRunnable;
import app.billing2.BillingPair;
import app.concurrent.AppContextHolder;
import app.dispatch.CallbackDispatchRunnable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseResponseHandler implements l_2 {
    public final List purchases;
    public final BillingManager.InventoryCallback callback;
    public final g_2 billingResult;
    public final BillingManager manager;

    public PurchaseResponseHandler(BillingManager billingManager, g_2 result, BillingManager.InventoryCallback inventoryCallback, List list) {
        this.manager = billingManager;
        this.billingResult = result;
        this.callback = inventoryCallback;
        this.purchases = list;
    }

    @Override
    public final void a(g_2 ignored2, List list) {
        BillingManager billingManager = this.manager;
        g_2 result = this.billingResult;
        List subsPurchases = this.purchases;
        BillingManager.InventoryCallback inventoryCallback = this.callback;
        if (result.a == 0) {
            BillingPair billingPair = new BillingPair(list, subsPurchases);
            Runnable runnable = new CallbackDispatchRunnable(24, inventoryCallback, billingPair);
            AppContextHolder.postToMain(runnable);
            // Collect the tokens of purchases that are not acknowledged yet
            ArrayList arrayList = new ArrayList();
            Iterator iterator = subsPurchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();
                if (purchase.c.optBoolean("acknowledged", true)) continue;
                arrayList.add(purchase.c());
            }
            iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase;
                purchase = (Purchase)iterator.next();
                if (purchase.c.optBoolean("acknowledged", true)) continue;
                arrayList.add(purchase.c());
            }
            if (!arrayList.isEmpty()) {
                com.applovin.adview.b_2 task = new com.applovin.adview.b_2(29, billingManager, arrayList);
                new Thread(task).start();
            }
        } else {
            String message = "response not ok, is: " + result.a + ", " + result.b;
            BillingManager.logger.logDebug(message);
            Runnable runnable = new TaskRunnable(inventoryCallback, 25);
            AppContextHolder.postToMain(runnable);
        }
    }
}
