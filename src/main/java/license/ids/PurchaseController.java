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

import com.applovin.impl.h9_2;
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
    private final Application application;
    @NonNull
    private final PrefStore profile;
    /**
     * 网络API
     */
    @NonNull
    private final PurchaseApi purchaseApi;

    /**
     * 购买校验结果回调
     */
    public interface PurchaseListener {
        void onSuccess(@Nullable SkuGroupInfo skuGroupInfo);

        void onFailure(@NonNull LicenseException e);
    }

    private PurchaseController() {
        application = AppContextHolder.getApp();

        profile = new PrefStore("PurchaseProfile");

        purchaseApi = PurchaseApi.getInstance();
    }

    /**
     * 向服务端查询指定SkuGroup的购买信息
     */
    @Nullable
    @WorkerThread
    final ArrayList<SkuGroupInfo> queryPurchases(@NonNull QueryLicenseParam param) throws LicenseException {
        return purchaseApi.queryPurchases(param);
    }

    /**
     * Save the key params of the verify request.
     *
     * @param data the key params of the verify request.
     */
    final void saveUnverifiedPurchase(@Nullable VerifyPurchaseParam data) {
        String jsonStr = null;
        if (data != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PACKAGE_NAME", data.packageName);
                jsonObject.put("USER_TOKEN", data.userToken);
                jsonObject.put("PURCHASE_TOKEN", data.purchaseToken);
                jsonObject.put("LICENSE_TYPE", data.skuType.getName());
                jsonObject.put("SKU_ID", data.skuId);
                jsonStr = jsonObject.toString();
            } catch (JSONException e) {
                // JSONObject.put with a String key throws only for non-finite numbers, so this
                // branch is not reached with these string values.
                throw new RuntimeException(e);
            }
        }
        profile.putString(application, "unverified_purchase_data", jsonStr);
    }

    /**
     * 在后台线程中进行校验。
     *
     * @param param    校验参数
     * @param listener 回调接口
     */
    @AnyThread
    final void verifyAsync(@NonNull VerifyPurchaseParam param, @Nullable PurchaseListener listener) {
        ThreadPools.execute(ThThread.Priority.Normal, new h9_2(this, 7, param, listener));
    }

    @NonNull
    public static PurchaseController getInstance() {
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
