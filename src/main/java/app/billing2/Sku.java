/*
 * The getters read through the optional Play details and return null, 0 or false when those
 * details are absent, so callers need no null check of their own. The nested SubscriptionOfferInfo
 * carries the offer token and offer id that PlaySkuDetails refers to.
 */
package app.billing2;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.SkuType;

/**
 * A sku with its type, id, discount and optional Play details.
 */
public final class Sku {

    /**
     * Immutable offer reference; its toString prints both fields unquoted.
     */
    public static final class SubscriptionOfferInfo {
        public final String offerToken;
        public final String offerId;

        public SubscriptionOfferInfo(final String offerToken, final String offerId) {
            this.offerToken = offerToken;
            this.offerId = offerId;
        }

        @Override
        public final String toString() {
            return "SubscriptionOfferInfo{" +
                    "offerToken=" + offerToken +
                    ", offerId=" + offerId +
                    '}';
        }
    }

    public final double discountPercent;
    public final SkuType skuType;
    public final String skuId;
    /**
     * May be null, which every getter below allows for.
     */
    public final PlaySkuDetails playSkuDetails;

    public Sku(final SkuType skuType,
               final String skuId,
               final double discountPercent,
               PlaySkuDetails playSkuDetails) {
        this.skuType = skuType;
        this.skuId = skuId;
        this.discountPercent = discountPercent;
        this.playSkuDetails = playSkuDetails;
    }

    public final BillingPeriod getBillingPeriod() {
        return playSkuDetails != null ? playSkuDetails.billingPeriod : null;
    }

    /**
     * Length of the discount period in days: the period type's day count times its value, so a
     * type that reports 7 days with a value of 2 yields 14. Without details or without a discount
     * period the result is 0.
     */
    public final int getTotalDays() {
        if (playSkuDetails != null && playSkuDetails.discountPeriod != null) {
            BillingPeriod discount = playSkuDetails.discountPeriod;
            return discount.periodType.getDays() * discount.periodValue;
        }
        return 0;
    }

    public final Price getPlayPrice() {
        return playSkuDetails != null ? playSkuDetails.priceInfo : null;
    }

    public final boolean isPromoEligible() {
        return playSkuDetails != null && playSkuDetails.promoEligible;
    }

    public final boolean isIntroEligible() {
        return playSkuDetails != null && playSkuDetails.introEligible;
    }

    @Override
    public final String toString() {
        return "Sku{" +
                "mDiscountPercent=" + discountPercent +
                ", mSkuType=" + skuType +
                ", mSkuId='" + skuId + '\'' +
                ", mPlaySkuDetails=" + playSkuDetails +
                '}';
    }
}
