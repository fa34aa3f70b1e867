/*
 * A Play sku entry, an id plus a price, whose type is always reported as the in-app kind,
 * SkuType.IAP.
 */
package app.billing2;

import com.welvelix.license.business.model.SkuType;

public final class InAppSkuInfo extends PlaySkuInfo {
    public InAppSkuInfo(final String skuId, final double price) {
        super(skuId, price);
    }

    @Override
    public final SkuType getSkuType() {
        return SkuType.IAP;
    }
}
