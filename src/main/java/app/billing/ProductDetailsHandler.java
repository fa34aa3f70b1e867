package app.billing;

import android.text.TextUtils;

import androidx.activity.j0;
import androidx.emoji2.emojipicker.y_2;

import app.ads3.ActionRunnable;
import app.billing2.PlaySkuDetails;
import app.billing2.Price;
import app.billing2.Sku;
import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.n_2;
import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.license.business.model.BillingPeriod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductDetailsHandler {
    public final List pendingQueries;
    public final Map offerIds;
    public final BillingManager.QueryCallback callback;
    public final List productDetails;
    public final BillingManager manager;

    public ProductDetailsHandler(BillingManager billingManager, BillingManager.QueryCallback queryCallback, List list, List list2, Map map) {
        this.manager = billingManager;
        this.callback = queryCallback;
        this.productDetails = list;
        this.pendingQueries = list2;
        this.offerIds = map;
    }

    public final void onProductDetailsResponse(g_2 result, List list) {
        BillingManager.QueryCallback queryCallback = this.callback;
        Map map = this.offerIds;
        BillingManager billingManager = this.manager;
        int responseCode = result.a;
        ThLogger logger = BillingManager.logger;
        if (responseCode == 0) {
            logger.logDebug("==> call queryProductDetailsAsyncInternal method, productDetailsList :" + list);
            List detailsList = this.productDetails;
            detailsList.addAll(list);
            List pending = this.pendingQueries;
            if (!pending.isEmpty()) {
                n_2 nextQuery = (n_2) pending.get(0);
                pending.remove(0);
                billingManager.querySkuDetailsAsync(nextQuery, pending, detailsList, map, queryCallback);
            } else {
                for (j_2 details : (List<j_2>) detailsList) {
                    String productId = details.c_3;
                    String preferredOfferId = (String) map.get(productId);
                    PlaySkuDetails skuDetails = null;
                    if (details.d.equalsIgnoreCase("subs")) {
                        List offers = details.h;
                        if (!CollectionUtils.isEmpty(offers)) {
                            if (offers.size() == 1) {
                                j_2.d_2 offer = (j_2.d_2) offers.get(0);
                                String offerToken = offer.c;
                                Iterator iterator = offer.d.a.iterator();
                                // Use the first pricing phase that has a price
                                while (iterator.hasNext()) {
                                    j_2.b_2 phase = (j_2.b_2) iterator.next();
                                    long priceMicros = phase.b;
                                    if (priceMicros > 0L) {
                                        Price price = new Price(phase.c, priceMicros * 1.0F / 1E06F);
                                        Sku.SubscriptionOfferInfo offerInfo = new Sku.SubscriptionOfferInfo(offerToken, offer.b);
                                        skuDetails = new PlaySkuDetails(price, BillingPeriod.parse(phase.d), details, offerInfo);
                                        break;
                                    }
                                }
                            } else {
                                for (Object item : offers) {
                                    j_2.d_2 offer = (j_2.d_2) item;
                                    String offerToken = offer.c;
                                    boolean noPreferredOffer = TextUtils.isEmpty(preferredOfferId);
                                    String offerId = offer.b;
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
                                    android.support.v4.media.c.p(builder, offer.a, "  offerId:", offerId, " offerToken:");
                                    j0.m(builder, offerToken, logger);
                                    boolean hasFreeTrial = false;
                                    Price introPrice = null;
                                    int introCycleCount = 0;
                                    boolean hasIntroPrice = false;
                                    BillingPeriod introPeriod = null;
                                    BillingPeriod basePeriod = null;
                                    Price basePrice = null;
                                    BillingPeriod freeTrialPeriod = null;
                                    for (j_2.b_2 phase : (ArrayList<j_2.b_2>) offer.d.a) {
                                        long priceMicros = phase.b;
                                        int cycleCount = phase.e;
                                        String billingPeriod = phase.d;
                                        if (priceMicros > 0L) {
                                            double amount = priceMicros * 1.0F / 1E06F;
                                            String currencyCode = phase.c;
                                            int recurrenceMode = phase.f;
                                            if (recurrenceMode == 2) {
                                                introPrice = new Price(currencyCode, amount);
                                                logger.logDebug("" + details.c_3 + ", pricingPhase cycle count: "
                                                        + cycleCount + ", FormattedPrice: " + phase.a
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
                                    if (basePrice == null) {
                                        logger.logError("No basic price info", null);
                                        break;
                                    }
                                    skuDetails = new PlaySkuDetails(basePrice, basePeriod, details, offerInfo, hasFreeTrial,
                                            freeTrialPeriod, hasIntroPrice, introPeriod, introPrice, introCycleCount);
                                    break;
                                }
                            }
                        }
                    } else {
                        j_2.a_2 oneTimeOffer = details.a();
                        if (oneTimeOffer != null) {
                            double amount = oneTimeOffer.a * 1.0F / 1E06F;
                            Price price = new Price(oneTimeOffer.b, amount);
                            skuDetails = new PlaySkuDetails(price, new BillingPeriod(BillingPeriod.PeriodType.LIFETIME, 0), details,
                                    null);
                        }
                    }
                    if (TextUtils.isEmpty(productId) || skuDetails == null) continue;
                    billingManager.productDetailsMap.put(productId, skuDetails);
                }
                Runnable runnable = new ActionRunnable(20, billingManager, queryCallback);
                AppContextHolder.postToMain(runnable);
            }
        } else {
            logger.logError(android.support.v4.media.a_2.g("responseCode is not OK, is ", responseCode, ", message:").append(result.b).toString(),
                    null);
            Runnable runnable = new y_2(queryCallback, 24);
            AppContextHolder.postToMain(runnable);
        }
    }
}
