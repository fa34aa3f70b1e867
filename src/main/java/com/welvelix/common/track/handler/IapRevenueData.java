/*
 * Immutable holder for one in-app purchase: currency, revenue and estimated revenue, SKU, purchase
 * type, scene, free-trial and discount flags, and an untyped purchase object. The constructor
 * takes scene before the two flags, unlike the field order, so positional arguments must follow
 * the constructor's order. toString prints every field, including purchaseObj through its own
 * toString.
 */
package com.welvelix.common.track.handler;

public final class IapRevenueData {

    public final String currency;
    public final double revenue;
    public final String skuId;
    public final String iapType;
    public final boolean isFreeTrial;
    public final boolean isDiscountOffer;
    public final double estimateRevenue;
    public final String scene;
    public final Object purchaseObj;

    public IapRevenueData(String currency, double revenue,String skuId, String iapType, String scene, boolean isFreeTrial, boolean isDiscountOffer, double estimateRevenue, Object purchaseObj) {
        this.currency = currency;
        this.revenue = revenue;
        this.skuId = skuId;
        this.iapType = iapType;
        this.isFreeTrial = isFreeTrial;
        this.isDiscountOffer = isDiscountOffer;
        this.estimateRevenue = estimateRevenue;
        this.scene = scene;
        this.purchaseObj = purchaseObj;
    }

    @Override
    public final String toString() {
        return "IAPRevenueData{" +
                "currency='" + currency + '\'' +
                ", revenue=" + revenue +
                ", estimateRevenue=" + estimateRevenue +
                ", skuId='" + skuId + '\'' +
                ", iapType='" + iapType + '\'' +
                ", isFreeTrial=" + isFreeTrial +
                ", isDiscountOffer=" + isDiscountOffer +
                ", scene='" + scene + '\'' +
                ", purchaseObj=" + purchaseObj +
                '}';
    }

}
