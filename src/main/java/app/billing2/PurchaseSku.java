/*
 * Pairs a billing-library Purchase with the SkuType, in-app or subscription, that the caller tags
 * it with.
 */
package app.billing2;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.business.model.SkuType;

public final class PurchaseSku {
    public final Purchase purchase;
    public final SkuType skuType;

    public PurchaseSku(final Purchase purchase, final SkuType skuType) {
        this.purchase = purchase;
        this.skuType = skuType;
    }
}
