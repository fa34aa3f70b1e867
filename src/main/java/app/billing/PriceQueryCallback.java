/*
 * Turns the price results of a billing query into Sku objects for the license upgrade screen.
 * handlePrices walks the requested products in the LinkedHashMap's insertion order and pairs each
 * with its PlaySkuDetails from the result map. It then posts the list and the chosen SkuSelection
 * to the view, logs an analytics event, and starts a background fetch of the Firebase user id.
 */
package app.billing;

import android.content.Context;

import analytics.Analytics;
import app.concurrent.AppContextHolder;
import app.concurrent.ThreadPools;
import app.billing2.PlaySkuDetails;
import app.billing2.PlaySkuInfo;
import app.billing2.Sku;
import app.billing2.SubsSkuInfo;
import app.billing2.InAppSkuInfo;
import app.runnable.LicenseSyncRunnable;
import license.LicenseStateMarker;
import license.ids.AdvertisingIdHelper;
import license.view.LicenseMainView;
import com.welvelix.common.ThThread;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;
import com.welvelix.license.ui.presenter.LoadPriceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PriceQueryCallback implements BillingManager.QueryCallback {
    /**
     * Held as a LicenseStateMarker but always cast back to LoadPriceCallback, the type the
     * constructor takes.
     */
    public final LicenseStateMarker presenter;
    public final SkuSelection skuMap;
    public final Map productMap;
    public final BillingManager manager;

    public PriceQueryCallback(BillingManager billingManager, LoadPriceCallback licenseUpgradePresenter, LinkedHashMap map, SkuSelection skuMap2) {
        manager = billingManager;
        presenter = licenseUpgradePresenter;
        productMap = map;
        skuMap = skuMap2;
    }

    public final void handlePrices(HashMap priceInfoHashMap) {
        BillingManager.logger.logDebug("=== onQueryPricesFinished ");
        // An empty result means no price could be loaded, so the presenter gets a MISC failure and
        // neither skus nor the ID fetch follow.
        if (priceInfoHashMap.isEmpty()) {
            ((LoadPriceCallback) presenter).onLoadPriceFailed(BillingError.MISC);
        } else {
            ArrayList<Sku> skuList = new ArrayList<>();
            for (Map.Entry<String, PlaySkuInfo> entry : ((Map<String, PlaySkuInfo>) productMap).entrySet()) {
                String iabProductId = entry.getKey();
                PlaySkuInfo skuInfo = entry.getValue();
                PlaySkuDetails priceInfo = (PlaySkuDetails) priceInfoHashMap.get(iabProductId);
                // Products missing from the result are logged and left out, so the list can be
                // shorter than the request.
                if (priceInfo == null) {
                    BillingManager.logger.logError("Get null priceInfo from iabProductId: iabProductId", null);
                } else {
                    Sku sku = null;
                    // Subscription info yields a SUBS sku and in-app info yields an IAP sku, each
                    // keeping the configured price plus the queried details.
                    if (skuInfo instanceof SubsSkuInfo) {
                        sku = new Sku(SkuType.SUBS, iabProductId, skuInfo.price, priceInfo);
                    } else if (skuInfo instanceof InAppSkuInfo) {
                        sku = new Sku(SkuType.IAP, iabProductId, skuInfo.price, priceInfo);
                    }
                    skuList.add(sku);
                }
            }

            LoadPriceCallback loadPriceCallback = (LoadPriceCallback) presenter;
            SkuSelection skuSelection = skuMap;
            loadPriceCallback.getClass();
            BaseLicenseUpgradePresenter.LOG.logDebug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished");
            LicenseMainView view = (LicenseMainView) loadPriceCallback.presenter.getView();
            // Without an attached view nothing is shown or sent to analytics, but the ID fetch
            // below still runs.
            if (view != null) {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The scene parameter carries the account email taken from the view.
                params.put("scene", view.getAccountEmail());
                params.put("result", "success");
                analytics.sendEvent("iab_load_price", params);
                // The presenter's fromRefresh flag is passed to the runnable that is posted
                // through AppContextHolder.
                boolean shouldNotifyFailure = loadPriceCallback.fromRefresh;
                AppContextHolder.post(new LicenseSyncRunnable(loadPriceCallback, view, skuList, skuSelection, shouldNotifyFailure));
            }

            AdvertisingIdHelper idHelper = AdvertisingIdHelper.getInstance();
            Context context = manager.appContext;
            idHelper.getClass();
            // Priority is fixed at Normal, so the fetch always goes to the normal priority pool.
            ThThread.Priority priority = ThThread.Priority.Normal;
            if (priority == ThThread.Priority.High) {
                ThreadPools.highPriorityPool.execute(() -> idHelper.fetchFirebaseUserId(context));
            } else if (priority == ThThread.Priority.Low) {
                ThreadPools.lowPriorityPool.execute(() -> idHelper.fetchFirebaseUserId(context));
            } else {
                ThreadPools.normalPriorityPool.execute(() -> idHelper.fetchFirebaseUserId(context));
            }
        }
    }
}
