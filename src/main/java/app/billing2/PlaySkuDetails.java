/*
 * Immutable bundle of Play pricing data for one sku: its price, billing period, the billing
 * library's ProductDetails and the chosen subscription offer, plus eligibility flags, discount and
 * renewal periods, a fallback price and a tier. Sku reads it for its period, price, day-count and
 * eligibility getters.
 */
package app.billing2;

import com.android.billingclient.api.ProductDetails;
import com.welvelix.license.business.model.BillingPeriod;

public final class PlaySkuDetails {
    public final Price priceInfo;
    public final BillingPeriod billingPeriod;
    public final ProductDetails productDetails;
    public final Sku.SubscriptionOfferInfo subscriptionOfferInfo;
    public final boolean introEligible;
    public final BillingPeriod discountPeriod;
    public final boolean promoEligible;
    public final BillingPeriod renewalPeriod;
    public final Price fallbackPrice;
    public final int priceTier;

    /**
     * Short form for callers without offer extras: the sku is marked neither intro- nor
     * promo-eligible, the discount period, renewal period and fallback price stay null, and the
     * tier is 0.
     */
    public PlaySkuDetails(final Price priceInfo,
                          final BillingPeriod billingPeriod,
                          final ProductDetails productDetails,
                          final Sku.SubscriptionOfferInfo subscriptionOfferInfo) {
        this(priceInfo, billingPeriod, productDetails, subscriptionOfferInfo,
                false, null, false, null, null, 0);
    }

    public PlaySkuDetails(final Price priceInfo,
                          final BillingPeriod billingPeriod,
                          final ProductDetails productDetails,
                          final Sku.SubscriptionOfferInfo subscriptionOfferInfo,
                          boolean introEligible,
                          BillingPeriod discountPeriod,
                          boolean promoEligible,
                          BillingPeriod renewalPeriod,
                          Price fallbackPrice,
                          int priceTier) {
        this.priceInfo = priceInfo;
        this.billingPeriod = billingPeriod;
        this.productDetails = productDetails;
        this.subscriptionOfferInfo = subscriptionOfferInfo;
        this.introEligible = introEligible;
        this.discountPeriod = discountPeriod;
        this.promoEligible = promoEligible;
        this.renewalPeriod = renewalPeriod;
        this.fallbackPrice = fallbackPrice;
        this.priceTier = priceTier;
    }

    /**
     * Prints only the price, offer and product details, under the label PlaySkuDetailInfo; the
     * flags, periods, fallback price and tier are left out.
     */
    @Override
    public final String toString() {
        return "PlaySkuDetailInfo{" +
                "priceInfo=" + priceInfo +
                ", subscriptionOfferInfo=" + subscriptionOfferInfo +
                ", productDetails=" + productDetails +
                '}';
    }
}
