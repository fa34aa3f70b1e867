/*
 * Launches the Google Play purchase flow once advertising and Firebase IDs are known. onComplete
 * settles the pending DelayedTask, builds product parameters with the matching offer token,
 * derives account and profile ids from the IDs and the scene, and calls launchBillingFlow. On
 * success it records the scene and the callback under the product id in the manager's maps. On
 * failure it passes the response code to the callback.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import app.billing2.PlaySkuDetails;
import app.billing2.Sku;
import app.concurrent.AnalysisIdProvider;
import license.ids.AdvertisingIdHelper;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseStarter implements AdvertisingIdHelper.IdCallback {

    public final BillingSetupCallback setup;
    public final DelayedTask context;
    public final BillingManager.PurchaseCallback callback;
    public final Activity activity;
    public final PlaySkuDetails skuDetails;
    public final String scene;

    public PurchaseStarter(BillingSetupCallback sch, DelayedTask tadc, BillingManager.PurchaseCallback adc, Activity a, PlaySkuDetails sd, String s) {
        setup = sch;
        context = tadc;
        callback = adc;
        activity = a;
        skuDetails = sd;
        scene = s;
    }

    @Override
    public final void onComplete(AdvertisingIdHelper.IdResult result) {
        setup.getClass();
        // When context.scheduled is set, the callback gets onCancelled. Otherwise all pending
        // messages on the task's handler are removed. The purchase flow continues in both cases.
        if (context.scheduled) {
            callback.onCancelled();
        } else if (!context.scheduled) {
            context.handler.removeCallbacksAndMessages(null);
        }
        String firebaseUserId = result.firebaseUserId;
        String advertisingId = result.advertisingId;
        BillingManager manager = setup.manager;

        ProductDetails productDetails = skuDetails.productDetails;
        String skuId = productDetails.getProductId();
        BillingManager.logger.logDebug("doPay skuId:" + skuId + " , scene: " + scene + ", skuDetail: " + skuDetails);

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productParamsBuilder.setProductDetails(productDetails);

        // One-time products take the offer token from their one-time offer details when those are
        // present.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            String offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
            if (offerToken != null) {
                productParamsBuilder.setOfferToken(offerToken);
            }
        }

        Sku.SubscriptionOfferInfo subscriptionOfferInfo = skuDetails.subscriptionOfferInfo;
        // A subscription offer, when set, must carry a non-empty token, and that token replaces
        // any token set above.
        if (subscriptionOfferInfo != null) {
            String offerToken = subscriptionOfferInfo.offerToken;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productParamsBuilder.setOfferToken(offerToken);
        }

        productDetailsParamsList.add(productParamsBuilder.build());

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList2 = new ArrayList<>(productDetailsParamsList);

        String accountId;
        // The account id uses the advertising id when it has text, as "adid-" plus that id.
        // Otherwise it is "dcid-" plus the analysis id from the app context.
        if (advertisingId != null && !advertisingId.isEmpty()) {
            accountId = "adid-" + advertisingId;
        } else {
            accountId = "dcid-" + AnalysisIdProvider.getAnalysisId(manager.appContext);
        }

        String firebaseStr = "f-" + (firebaseUserId == null ? "" : firebaseUserId);
        String scenarioStr = "s-" + scene;
        // The profile id joins the Firebase part and the scene part, with the scene part cut to 29
        // characters. Firebase id "abc" and scene "upgrade" give "f-abc;s-upgrade", and a missing
        // Firebase id gives "f-;s-upgrade".
        String track = firebaseStr + ";" + (scenarioStr.length() > 29 ? scenarioStr.substring(0, 29) : scenarioStr);
        BillingManager.logger.logDebug("gp track id: " + track);

        boolean buildConfigValid1 = !productDetailsParamsList2.isEmpty();
        if (!buildConfigValid1) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
        flowParams.setObfuscatedAccountId(accountId);
        flowParams.setObfuscatedProfileId(track);

        boolean buildConfigValid2 = TextUtils.isEmpty(null);
        boolean buildConfigValid3 = TextUtils.isEmpty(null);
        boolean buildConfigValid4 = !TextUtils.isEmpty(null);
        if ((!buildConfigValid2 || !buildConfigValid3) && buildConfigValid4) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }

        // No update params: this is a new purchase, not a subscription upgrade or downgrade.
        flowParams.setProductDetailsParamsList(productDetailsParamsList2);

        BillingResult billingResult = manager.billingClient.launchBillingFlow(activity, flowParams.build());
        BillingManager.logger.logDebug("Call launchBillingFlow result: " + billingResult.getResponseCode());

        // Response code 0 is OK. Only then are the scene and callback stored under the product id,
        // overwriting any earlier entry for that id.
        if (billingResult.getResponseCode() != 0) {
            callback.onPurchaseError(billingResult.getResponseCode());
        } else {
            manager.purchaseMap.put(skuId, scene);
            manager.payCallbackMap.put(skuId, callback);
        }
    }
}
