package app.billing2;

import com.welvelix.license.business.model.SkuType;

public final class InAppSkuInfo extends PlaySkuInfo {
    /**
     * Leaves id null and price 0.
     */
    protected InAppSkuInfo() {
        super(null, 0);
    }

    @Override
    public final SkuType getSkuType() {
        return SkuType.IAP;
    }
}
