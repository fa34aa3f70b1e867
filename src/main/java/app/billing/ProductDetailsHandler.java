/*
 * Receives one product-details response in a chain started by SetupSuccessHandler. Successful
 * results are appended to a shared list, and while queries remain the next one is issued through
 * BillingManager.querySkuDetailsAsync with the same list, map and callback. After the last query,
 * each ProductDetails becomes a PlaySkuDetails: a subscription's chosen offer with its base, intro
 * and free-trial phases, or a one-time price. These go into the manager's productDetailsMap, which
 * is posted to the callback on the main thread. Any non-OK response ends the chain with an empty
 * map.
 */
package app.billing;

import android.text.TextUtils;

import app.billing2.PlaySkuDetails;
import app.billing2.Price;
import app.billing2.Sku;
import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.license.business.model.BillingPeriod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductDetailsHandler implements ProductDetailsResponseListener {
    /**
     * Queries still to run. The list is shrunk in place and passed along, so every handler in a
     * chain shares it.
     */
    public final List pendingQueries;
    /**
     * Maps product id to preferred offer id, built from each subscription SKU's basePlanId by
     * SetupSuccessHandler.
     */
    public final Map offerIds;
    public final BillingManager.QueryCallback callback;
    /**
     * Accumulates ProductDetails across every response in the chain and is read only once the
     * chain ends.
     */
    public final List productDetails;
    public final BillingManager manager;

    /**
     * Argument order follows the call in BillingManager.querySkuDetailsAsync: details list, then
     * pending queries, then the offer map.
     */
    public ProductDetailsHandler(BillingManager billingManager, BillingManager.QueryCallback queryCallback, List list, List list2, Map map) {
        this.manager = billingManager;
        this.callback = queryCallback;
        this.productDetails = list;
        this.pendingQueries = list2;
        this.offerIds = map;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult queryResult) {
        List list = queryResult.getProductDetailsList();
        BillingManager.QueryCallback queryCallback = this.callback;
        Map map = this.offerIds;
        BillingManager billingManager = this.manager;
        int responseCode = result.getResponseCode();
        ThLogger logger = BillingManager.logger;
        // 0 is the Play Billing OK code.
        if (responseCode == 0) {
            logger.logDebug("==> call queryProductDetailsAsyncInternal method, productDetailsList :" + list);
            List detailsList = this.productDetails;
            detailsList.addAll(list);
            List pending = this.pendingQueries;
            if (!pending.isEmpty()) {
                QueryProductDetailsParams nextQuery = (QueryProductDetailsParams) pending.get(0);
                pending.remove(0);
                // Chains by callback: the next handler sees the shortened list, so the chain ends
                // when the list is empty.
                billingManager.querySkuDetailsAsync(nextQuery, pending, detailsList, map, queryCallback);
            } else {
                for (ProductDetails details : (List<ProductDetails>) detailsList) {
                    String productId = details.getProductId();
                    String preferredOfferId = (String) map.get(productId);
                    PlaySkuDetails skuDetails = null;
                    if (details.getProductType().equalsIgnoreCase("subs")) {
                        List offers = details.getSubscriptionOfferDetails();
                        if (!CollectionUtils.isEmpty(offers)) {
                            // A single offer is used without checking the preferred id. Its first
                            // phase with a positive price sets price and period, so a free trial
                            // followed by a paid phase yields the paid one. If every phase is
                            // free, skuDetails stays null and the product is skipped.
                            if (offers.size() == 1) {
                                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                                String offerToken = offer.getOfferToken();
                                Iterator iterator = offer.getPricingPhases().getPricingPhaseList().iterator();
                                // Use the first pricing phase that has a price
                                while (iterator.hasNext()) {
                                    ProductDetails.PricingPhase phase = (ProductDetails.PricingPhase) iterator.next();
                                    long priceMicros = phase.getPriceAmountMicros();
                                    if (priceMicros > 0L) {
                                        // Micros are divided in float arithmetic, so 4,990,000
                                        // micros gives a value near 4.99, not exactly 4.99, once
                                        // widened to double.
                                        Price price = new Price(phase.getPriceCurrencyCode(), priceMicros * 1.0F / 1E06F);
                                        Sku.SubscriptionOfferInfo offerInfo = new Sku.SubscriptionOfferInfo(offerToken, offer.getOfferId());
                                        skuDetails = new PlaySkuDetails(price, BillingPeriod.parse(phase.getBillingPeriod()), details, offerInfo);
                                        break;
                                    }
                                }
                            } else {
                                // With several offers, the first one that matches the preferred id
                                // (or any offer, if none is preferred) and has a non-empty offer
                                // id is used. Offers without an id are passed over.
                                for (Object item : offers) {
                                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) item;
                                    String offerToken = offer.getOfferToken();
                                    boolean noPreferredOffer = TextUtils.isEmpty(preferredOfferId);
                                    String offerId = offer.getOfferId();
                                    if (!noPreferredOffer && !preferredOfferId.equals(offerId)) {
                                        logger.logDebug("Not prefer id offer id:" + preferredOfferId + ", check next.");
                                        continue;
                                    }
                                    if (TextUtils.isEmpty(offerId)) {
                                        logger.logDebug("OfferId is null, default offer, find next offer");
                                        continue;
                                    }
                                    Sku.SubscriptionOfferInfo offerInfo = new Sku.SubscriptionOfferInfo(offerToken, offerId);
                                    StringBuilder builder = new StringBuilder("==> SubscriptionOfferDetails, BasePlanId:");
                                    builder.append(offer.getBasePlanId()).append("  offerId:").append(offerId).append(" offerToken:");
                                    logger.logDebug(builder.append(offerToken).toString());
                                    boolean hasFreeTrial = false;
                                    Price introPrice = null;
                                    int introCycleCount = 0;
                                    boolean hasIntroPrice = false;
                                    BillingPeriod introPeriod = null;
                                    BillingPeriod basePeriod = null;
                                    Price basePrice = null;
                                    BillingPeriod freeTrialPeriod = null;
                                    // Paid phases with recurrence mode 2 (FINITE_RECURRING) set
                                    // the intro price, and those with mode 1 (INFINITE_RECURRING)
                                    // set the base price. A later phase of the same kind
                                    // overwrites an earlier one.
                                    for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                                        long priceMicros = phase.getPriceAmountMicros();
                                        int cycleCount = phase.getBillingCycleCount();
                                        String billingPeriod = phase.getBillingPeriod();
                                        if (priceMicros > 0L) {
                                            double amount = priceMicros * 1.0F / 1E06F;
                                            String currencyCode = phase.getPriceCurrencyCode();
                                            int recurrenceMode = phase.getRecurrenceMode();
                                            if (recurrenceMode == 2) {
                                                introPrice = new Price(currencyCode, amount);
                                                logger.logDebug("" + details.getProductId() + ", pricingPhase cycle count: "
                                                        + cycleCount + ", FormattedPrice: " + phase.getFormattedPrice()
                                                        + ", BillingPeriod: " + billingPeriod);
                                                introPeriod = BillingPeriod.parse(billingPeriod);
                                                hasIntroPrice = true;
                                                introCycleCount = cycleCount;
                                            } else if (recurrenceMode == 1) {
                                                basePrice = new Price(currencyCode, amount);
                                                basePeriod = BillingPeriod.parse(billingPeriod);
                                            }
                                        } else if (cycleCount == 1) {
                                            // A free phase with a single cycle is a free trial
                                            freeTrialPeriod = BillingPeriod.parse(billingPeriod);
                                            hasFreeTrial = true;
                                        }
                                    }
                                    // Without a base price the offer loop stops at once, leaving
                                    // skuDetails null, so later offers are not tried and the
                                    // product gets no entry.
                                    if (basePrice == null) {
                                        logger.logError("No basic price info", null);
                                        break;
                                    }
                                    skuDetails = new PlaySkuDetails(basePrice, basePeriod, details, offerInfo, hasFreeTrial,
                                            freeTrialPeriod, hasIntroPrice, introPeriod, introPrice, introCycleCount);
                                    // Only the first qualifying offer is kept.
                                    break;
                                }
                            }
                        }
                    } else {
                        ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = details.getOneTimePurchaseOfferDetails();
                        if (oneTimeOffer != null) {
                            double amount = oneTimeOffer.getPriceAmountMicros() * 1.0F / 1E06F;
                            Price price = new Price(oneTimeOffer.getPriceCurrencyCode(), amount);
                            // One-time products get a LIFETIME period of 0 and no offer info. A
                            // product without one-time offer details stays null and is skipped.
                            skuDetails = new PlaySkuDetails(price, new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0), details,
                                    null);
                        }
                    }
                    // Products with an empty id or no usable pricing are left out, and any earlier
                    // entry for that id stays in the map.
                    if (TextUtils.isEmpty(productId) || skuDetails == null) continue;
                    billingManager.productDetailsMap.put(productId, skuDetails);
                }
                // The callback receives the manager's own map, not a copy, so it also includes
                // entries from earlier query chains.
                Runnable runnable = () -> queryCallback.handlePrices(billingManager.productDetailsMap);
                AppContextHolder.postToMain(runnable);
            }
        } else {
            // On failure the details gathered by earlier queries in the chain are dropped, since
            // the map is filled only after the last query succeeds; the callback gets an empty
            // map.
            logger.logError(new StringBuilder("responseCode is not OK, is ").append(responseCode).append(", message:").append(result.getDebugMessage()).toString(),
                    null);
            Runnable runnable = () -> queryCallback.handlePrices(new HashMap<>());
            AppContextHolder.postToMain(runnable);
        }
    }
}
