/*
 * A subscription sku entry: the base id and price plus the Play base plan id, always reporting
 * SkuType.SUBS.
 */
package app.billing2;

import com.welvelix.license.business.model.SkuType;

public final class SubsSkuInfo extends PlaySkuInfo {
    public final String basePlanId;

    public SubsSkuInfo(final String skuId , final double price,final String basePlanId) {
        super(skuId , price);
        this.basePlanId = basePlanId;
    }

    @Override
    public final SkuType getSkuType() {
        return SkuType.SUBS;
    }
}
