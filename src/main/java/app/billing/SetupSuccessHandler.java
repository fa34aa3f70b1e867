package app.billing;

import android.text.TextUtils;

import app.ads.SwitchRunnable;
import app.billing2.PlaySkuInfo;
import app.billing2.SubsSkuInfo;
import app.concurrent.AppContextHolder;

import com.android.billingclient.api.j_2;
import com.android.billingclient.api.n_2;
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

    public SetupSuccessHandler(BillingManager billingManager, List list, PriceQueryCallback presenter) {
        this.manager = billingManager;
        this.skus = list;
        this.callback = presenter;
    }

    @Override
    public final void onFailure(BillingError billingError) {
        ((LoadPriceCallback) ((PriceQueryCallback) this.callback).listener).onError(billingError);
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
                n_2.b_2.a_2 productBuilder = new n_2.b_2.a_2();
                productBuilder.a = subsSkuInfo.skuId;
                productBuilder.b = "subs";
                subsProducts.add(productBuilder.a());
                String offerId = subsSkuInfo.basePlanId;
                if (!TextUtils.isEmpty(offerId)) {
                    offerIdMap.put(skuId, offerId);
                }
                continue;
            }
            n_2.b_2.a_2 productBuilder = new n_2.b_2.a_2();
            productBuilder.a = skuId;
            productBuilder.b = "inapp";
            inAppProducts.add(productBuilder.a());
        }
        ArrayList queryParamsList = new ArrayList();
        if (!subsProducts.isEmpty()) {
            n_2.a_2 paramsBuilder = new n_2.a_2();
            paramsBuilder.a(subsProducts);
            if (paramsBuilder.a == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            queryParamsList.add(new n_2(paramsBuilder));
        }
        if (!inAppProducts.isEmpty()) {
            n_2.a_2 paramsBuilder = new n_2.a_2();
            paramsBuilder.a(inAppProducts);
            if (paramsBuilder.a == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            queryParamsList.add(new n_2(paramsBuilder));
        }
        ArrayList<j_2> productDetailsList = new ArrayList<>();
        if (!queryParamsList.isEmpty()) {
            ArrayList pendingQueries = new ArrayList(queryParamsList);
            if (!pendingQueries.isEmpty()) {
                n_2 firstQuery = (n_2) pendingQueries.get(0);
                pendingQueries.remove(0);
                billingManager.querySkuDetailsAsync(firstQuery, pendingQueries, productDetailsList, offerIdMap, queryCallback);
            }
        } else {
            Runnable runnable = new SwitchRunnable(queryCallback, 17);
            AppContextHolder.postToMain(runnable);
        }
    }
}
