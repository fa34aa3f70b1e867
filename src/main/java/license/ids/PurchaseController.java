/*
 * Front end for purchase checks: a lazily created singleton holding the Application, a PrefStore
 * named "PurchaseProfile" and the shared PurchaseApi. Queries run synchronously on the caller's
 * thread and return whatever PurchaseApi returns, while verifications are submitted to the
 * normal-priority thread pool and reported through PurchaseListener on that pool thread.
 * saveUnverifiedPurchase writes the key verify parameters as one JSON string under a fixed
 * preference key.
 */
package license.ids;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.billing2.QueryLicenseParam;
import app.billing2.SkuGroupInfo;
import app.billing2.VerifyPurchaseParam;
import app.concurrent.AppContextHolder;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;
import app.concurrent.ThreadPools;

import com.welvelix.common.ThThread;
import com.welvelix.license.business.exception.LicenseException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class PurchaseController {

    @NonNull
    private static final ThLogger logger = new ThLogger("ThinkPurchaseController");

    @SuppressLint("StaticFieldLeak")
    private static volatile PurchaseController instance;

    @NonNull
    public final Application application;
    @NonNull
    public final PrefStore prefs;
    /**
     * 网络API
     */
    @NonNull
    public final PurchaseApi api;

    /**
     * 购买校验结果回调
     */
    public interface PurchaseListener {
        /**
         * From verifyAsync this receives the non-null result of PurchaseApi.verifyPurchase.
         */
        void onSuccess(@Nullable SkuGroupInfo skuGroupInfo);

        void onFailure(@NonNull LicenseException e);
    }

    private PurchaseController() {
        // Requires AppContextHolder to hold the Application before the first getInstance call.
        application = AppContextHolder.getApp();

        prefs = new PrefStore("PurchaseProfile");

        api = PurchaseApi.getInstance();
    }

    /**
     * 向服务端查询指定SkuGroup的购买信息
     */
    @Nullable
    @WorkerThread
    public final ArrayList<SkuGroupInfo> queryPurchases(@NonNull QueryLicenseParam param) throws LicenseException {
        // Blocks on the network and returns null when the server has no data for the group.
        return api.queryPurchases(param);
    }

    /**
     * Save the key params of the verify request.
     *
     * @param data the key params of the verify request.
     */
    public final void saveUnverifiedPurchase(@Nullable VerifyPurchaseParam data) {
        // When data is null, jsonStr stays null and null is passed to putString for the key.
        String jsonStr = null;
        if (data != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // orderId is not saved; only these five fields are stored.
                jsonObject.put("PACKAGE_NAME", data.packageName);
                jsonObject.put("USER_TOKEN", data.userToken);
                jsonObject.put("PURCHASE_TOKEN", data.purchaseToken);
                jsonObject.put("LICENSE_TYPE", data.skuType.getName());
                jsonObject.put("SKU_ID", data.skuId);
                jsonStr = jsonObject.toString();
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, so callers see no checked exception.
                throw new RuntimeException(e);
            }
        }
        prefs.putString(application, "unverified_purchase_data", jsonStr);
    }

    /**
     * 在后台线程中进行校验。
     *
     * @param param    校验参数
     * @param listener 回调接口
     */
    @AnyThread
    public final void verifyAsync(@NonNull VerifyPurchaseParam param, @Nullable PurchaseListener listener) {
        // Only LicenseException is caught, so an IllegalArgumentException from verifyPurchase ends
        // the task without calling the listener.
        ThreadPools.normalPriorityPool.execute(() -> {
            try {
                SkuGroupInfo info = api.verifyPurchase(param);
                if (listener != null) {
                    // Both callbacks run on the pool thread, so UI work inside them must switch
                    // threads.
                    listener.onSuccess(info);
                }
            } catch (LicenseException e) {
                logger.logError(null, e);
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    @NonNull
    public static PurchaseController getInstance() {
        // Same double-checked locking as PurchaseApi.getInstance, relying on the volatile field.
        if (instance == null) {
            synchronized (PurchaseController.class) {
                if (instance == null) {
                    instance = new PurchaseController();
                }
            }
        }
        return instance;
    }
}
