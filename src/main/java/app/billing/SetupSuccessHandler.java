/*
 * Runs once ensureSetup succeeds for a price request. It splits the given PlaySkuInfo list into
 * subscription and in-app product lists and builds one QueryProductDetailsParams for each
 * non-empty list. It starts the query chain with the first query while the rest wait in a pending
 * list. Setup failure and the no-SKU case are answered directly.
 */
package app.billing;

import android.text.TextUtils;

import app.billing2.PlaySkuInfo;
import app.billing2.SubsSkuInfo;
import app.concurrent.AppContextHolder;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.welvelix.license.business.model.BillingError;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.ui.presenter.LoadPriceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SetupSuccessHandler implements BillingManager.SetupCallback {
    public final BillingManager.QueryCallback callback;
    public final List skus;
    public final BillingManager manager;

    /**
     * callback must be a PriceQueryCallback whose presenter is a LoadPriceCallback, because
     * onFailure casts both.
     */
    public SetupSuccessHandler(BillingManager billingManager, List list, PriceQueryCallback presenter) {
        this.manager = billingManager;
        this.skus = list;
        this.callback = presenter;
    }

    /**
     * Setup errors bypass handlePrices and go to the presenter's onLoadPriceFailed.
     */
    @Override
    public final void onFailure(BillingError billingError) {
        ((LoadPriceCallback) ((PriceQueryCallback) this.callback).presenter).onLoadPriceFailed(billingError);
    }

    @Override
    public final void onSuccess() {
        BillingManager.QueryCallback queryCallback = this.callback;
        BillingManager billingManager = this.manager;
        HashMap<String, String> offerIdMap = new HashMap<>();
        ArrayList subsProducts = new ArrayList();
        ArrayList inAppProducts = new ArrayList();
        for (PlaySkuInfo skuInfo : (List<PlaySkuInfo>) this.skus) {
            SkuType skuType = skuInfo.getSkuType();
            SkuType skuType2 = SkuType.SUBS;
            String skuId = skuInfo.skuId;
            if (skuType == skuType2) {
                SubsSkuInfo subsSkuInfo = (SubsSkuInfo) skuInfo;
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(subsSkuInfo.skuId);
                productBuilder.setProductType("subs");
                subsProducts.add(productBuilder.build());
                // basePlanId, when set, becomes the preferred id that ProductDetailsHandler
                // compares with each offer's offer id.
                String offerId = subsSkuInfo.basePlanId;
                if (!TextUtils.isEmpty(offerId)) {
                    offerIdMap.put(skuId, offerId);
                }
                continue;
            }
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(skuId);
            productBuilder.setProductType("inapp");
            inAppProducts.add(productBuilder.build());
        }
        // At most two queries are built, subscriptions first.
        ArrayList queryParamsList = new ArrayList();
        if (!subsProducts.isEmpty()) {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(subsProducts);
            queryParamsList.add(paramsBuilder.build());
        }
        if (!inAppProducts.isEmpty()) {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(inAppProducts);
            queryParamsList.add(paramsBuilder.build());
        }
        ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
        if (!queryParamsList.isEmpty()) {
            // This copy is the shared pending list. Removing its head before the call leaves only
            // the in-app query, if any, for ProductDetailsHandler to issue next.
            ArrayList pendingQueries = new ArrayList(queryParamsList);
            if (!pendingQueries.isEmpty()) {
                QueryProductDetailsParams firstQuery = (QueryProductDetailsParams) pendingQueries.get(0);
                pendingQueries.remove(0);
                billingManager.querySkuDetailsAsync(firstQuery, pendingQueries, productDetailsList, offerIdMap, queryCallback);
            }
        } else {
            // With no SKUs the callback still gets an answer: an empty map on the main thread.
            Runnable runnable = () -> queryCallback.handlePrices(new HashMap<>());
            AppContextHolder.postToMain(runnable);
        }
    }
}
