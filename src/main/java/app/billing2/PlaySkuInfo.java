/*
 * Base for a Play sku entry: a fixed id and price, with each subclass deciding which SkuType it
 * reports.
 */
package app.billing2;

import com.welvelix.license.business.model.SkuType;

public abstract class PlaySkuInfo {
    public final String skuId;
    public final double price;

    public PlaySkuInfo(final String skuId , final double price) {
        this.skuId = skuId;
        this.price = price;
    }

    public abstract SkuType getSkuType();
}
