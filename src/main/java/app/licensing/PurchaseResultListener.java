/*
 * Receives the outcomes of the Play purchase flow for one product and sku group. A completed
 * purchase is checked for order id, sku id and token, and progress is shown. Those three values
 * are cached under "cached_purchase_data", a TrackPurchaseTask is submitted to a pool, and
 * asynchronous server verification starts, with results going to PurchaseVerifyCallback. For error
 * 7, a user with a token gets an inventory query through PurchaseInventoryListener instead.
 * Cancellation and generic failure only update the view.
 */
package app.licensing;

import android.app.Application;
import android.text.TextUtils;

import app.billing.BillingManager;
import app.billing2.Sku;
import app.billing2.VerifyPurchaseParam;
import app.concurrent.ThreadPools;

import com.android.billingclient.api.Purchase;
import com.welvelix.common.ThThread;
import com.welvelix.license.business.model.PaymentMethod;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.SkuType;
import com.welvelix.license.business.model.UserType;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import license.LicenseEventMarker;
import license.ids.PurchaseController;
import license.ids.TrackPurchaseTask;
import license.view.LicenseMainView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买流程的回调
 */
public final class PurchaseResultListener implements BillingManager.PurchaseCallback {
    public final LicenseManager owner;
    public final Sku product;
    public final UserType userType;
    public final String userToken;
    public final LicenseEventMarker presenterCallback;
    public final String skuGroup;

    /**
     * The callback arrives as LicenseUpgradeCallback and is stored as LicenseEventMarker; every
     * cast back to LicenseUpgradeCallback below relies on this.
     */
    public PurchaseResultListener(LicenseManager owner, Sku product, UserType userType, String userToken, BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback, String skuGroup) {
        this.owner = owner;
        this.product = product;
        this.userType = userType;
        this.userToken = userToken;
        this.presenterCallback = callback;
        this.skuGroup = skuGroup;
    }

    @Override
    public final void onPurchased(Purchase purchase) {
        final String orderId = purchase.getOrderId();
        // Only the first product id is used as the sku id. An empty product list gives null, which
        // the check below rejects.
        final ArrayList<String> skuIds = new ArrayList<>(purchase.getProducts());
        final String skuId = skuIds.isEmpty()
                ? null
                : skuIds.get(0);
        final String purchaseToken = purchase.getPurchaseToken();


        // 订单ID、SKU ID或购买token为空
        if (TextUtils.isEmpty(orderId)
                || TextUtils.isEmpty(skuId)
                || TextUtils.isEmpty(purchaseToken)) {
            BaseLicenseUpgradePresenter.LicenseUpgradeCallback licenseUpgradeCallback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback;
            licenseUpgradeCallback.onPurchaseFailed(PurchaseError.OTHER, null);
            return;
        }

        final String skuGroup = this.skuGroup;
        final String verifiedOrderId = purchase.getOrderId();
        final ArrayList<String> verifiedSkuIds = new ArrayList<>(purchase.getProducts());
        final String verifiedSkuId = verifiedSkuIds.isEmpty()
                ? null
                : verifiedSkuIds.get(0);
        final String verifiedPurchaseToken = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(verifiedOrderId)
                || TextUtils.isEmpty(verifiedSkuId)
                || TextUtils.isEmpty(verifiedPurchaseToken)) {
            ((BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback).onPurchaseFailed(PurchaseError.PLAY_IAB_ERROR, null);
            return;
        }

        // 显示验证中
        final BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback;
        final LicenseMainView view = (LicenseMainView) callback.presenter.getView();
        if (view != null) {
            view.showProgress();
        }

        final SkuType skuType = product.skuType;
                /*
                 * 记录cached_purchase_data
                 */
        final PurchaseController controller = PurchaseController.getInstance();
        final Application application = controller.application;
        // The token, order id and sku id are written to prefs before verification starts, so the
        // record exists even if verification never calls back.
        final JSONObject object = new JSONObject();
        final String cachedPurchaseData;
        try {
            object.put("PURCHASE_TOKEN", verifiedPurchaseToken);
            object.put("ORDER_ID", verifiedOrderId);
            object.put("SKU_ID", verifiedSkuId);
            cachedPurchaseData = object.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        controller.prefs.putString(application, "cached_purchase_data", cachedPurchaseData);

        final PurchaseController purchaseController = PurchaseController.getInstance();
        // IAP maps to PLAY_INAPP; any other sku type is tracked as PLAY_SUBS.
        final PaymentMethod paymentMethod = skuType == SkuType.IAP ? PaymentMethod.PLAY_INAPP : PaymentMethod.PLAY_SUBS;
        // Tracking runs on a pool thread and is not awaited; verification below starts at once.
        final Runnable paymentTask = new TrackPurchaseTask(purchaseController, paymentMethod, verifiedOrderId, verifiedPurchaseToken);
        ThThread.Priority priority = ThThread.Priority.Normal;
        if (priority == ThThread.Priority.High) {
            ThreadPools.highPriorityPool.execute(paymentTask);
        } else if (priority == ThThread.Priority.Low) {
            ThreadPools.lowPriorityPool.execute(paymentTask);
        } else {
            ThreadPools.normalPriorityPool.execute(paymentTask);
        }

                /*
                 * 验证购买信息是否有效
                 */
        // 构造verify参数
        final VerifyPurchaseParam verifyParam = new VerifyPurchaseParam();
        // The package name comes from the purchase itself.
        verifyParam.packageName = purchase.getPackageName();
        verifyParam.purchaseToken = verifiedPurchaseToken;
        verifyParam.skuType = skuType;
        verifyParam.skuId = verifiedSkuId;
        verifyParam.orderId = verifiedOrderId;
        PurchaseController.getInstance().verifyAsync(verifyParam, new PurchaseVerifyCallback(owner, purchase, product, skuGroup, callback, verifyParam));
    }

    @Override
    public final void onCancelled() {
        LicenseMainView view = (LicenseMainView) ((BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback).presenter.getView();
        if (view != null) {
            view.showLicenseInfo();
        }
    }

    @Override
    public final void onFailed() {
        LicenseMainView view = (LicenseMainView) ((BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback).presenter.getView();
        if (view != null) {
            view.showPurchaseError(PurchaseError.OTHER);
        }
    }

    @Override
    public final void onPurchaseError(int errorCode) {
        final BaseLicenseUpgradePresenter.LicenseUpgradeCallback callback = (BaseLicenseUpgradePresenter.LicenseUpgradeCallback) this.presenterCallback;
        // 7 and 1 are the Play Billing codes ITEM_ALREADY_OWNED and USER_CANCELED. Any other code
        // becomes PLAY_IAB_ERROR.
        if (errorCode == 7) {
            // sku已购买
            if (this.userType != UserType.ANONYMOUS && this.userToken != null) {
                // 获取购买信息，验证
                LicenseMainView view = (LicenseMainView) callback.presenter.getView();
                if (view != null) {
                    view.showProgress();
                }

                // The adapter bundles the owner and callback for PurchaseInventoryListener, which
                // casts its callback back to this type.
                final PresenterCallbackAdapter presenterCallbackAdapter = new PresenterCallbackAdapter(this.owner, callback);
                final String skuId = this.product.skuId;
                BillingManager.getInstance().queryUserInventory(new PurchaseInventoryListener(owner, presenterCallbackAdapter, skuId, this.userToken));
            } else {
                // 匿名或者无user token时，sku已购买
                callback.onPurchaseFailed(PurchaseError.SKU_ALREADY_PURCHASED, null);
            }
        } else if (errorCode == 1) {
            // 用户取消支付操作
            callback.onPurchaseFailed(PurchaseError.PAYMENT_CANCELLED, null);
        } else {
            // 其他错误码
            callback.onPurchaseFailed(PurchaseError.PLAY_IAB_ERROR, null);
        }
    }
}
