/*
 * Keeps the app's purchase state per SKU group and answers whether a group is unlocked. A lazily
 * created singleton holds the application taken from AppContextHolder. saveLicenseInfo compares
 * new purchase JSON with the stored JSON, keeps a snapshot of the earlier purchase if it was
 * active, writes the new JSON DES-encrypted and hex-encoded, and then posts a
 * LicenseStatusChangedEvent. Reads go through getLicenseInfo, which parses the stored JSON into a
 * SkuGroupInfo, and isPro builds on it. A device whose stored id appears in the remote-config list
 * "com_TestProLicenseDeviceId" bypasses stored data and is treated as holding a consumable IAP
 * purchase.
 */
package app.licensing;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import advertising.AdvertisingIdCallback;

import app.concurrent.AppContextHolder;
import app.concurrent.ThLogger;
import app.billing2.LicenseStatusChangedEvent;
import app.billing2.SkuGroupInfo;
import app.crypto.DesCipher;

import com.welvelix.common.util.HexUtils;
import com.welvelix.license.business.model.SkuType;

import license.LicenseConfigProvider;
import license.ids.AdvertisingIdHelper;
import license.ids.PurchaseDataParser;
import license.ids.PurchaseDataStore;

import remoteconfig.RemoteConfigManager;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseManager {
    @SuppressLint("StaticFieldLeak")
    public static volatile LicenseManager instance;
    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));
    public final PurchaseDataParser billingClient;
    public final LicenseRefresher licenseRefresher;
    public final Application application;
    public static LicenseConfigProvider configProvider;

    /**
     * Reads AppContextHolder.application at construction time, so that field must be set before
     * the first getInstance call; otherwise application stays null for the singleton's whole life.
     */
    public LicenseManager() {
        LicenseRefresher googlePlayRestorer = new LicenseRefresher();
        this.licenseRefresher = googlePlayRestorer;
        this.application = AppContextHolder.application;
        this.billingClient = new PurchaseDataParser(this.application);
    }

    public static LicenseManager getInstance() {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager();
                }
            }
        }
        return instance;
    }

    public static LicenseManager getLicense() {
        return getInstance();
    }

    public void init(LicenseConfigProvider provider) {
        configProvider = provider;
    }

    public final String getPurchaseData(String skuGroup) {
        return PurchaseDataStore.getPurchaseData(skuGroup);
    }

    /**
     * Returns false without writing when the new JSON text equals the stored text, and true after
     * a write. Passing a null purchase leaves encrypted null, which clears the group. For example,
     * group "default" is written under the key "purchase_data_default".
     */
    public static boolean saveLicenseInfo(String str, SkuGroupInfo purchase) {
        String purchaseData = PurchaseDataStore.getPurchaseData(str);
        String jSONObject = purchase == null ? null : purchase.json.toString();
        String m = "save, previousPurchaseJsonString: " + purchaseData + ", newPurchaseJsonString: " + jSONObject;
        ThLogger thLogger = logger;
        thLogger.logDebug(m);
        // TextUtils.equals treats two nulls as equal, so clearing a group that is already empty is
        // a no-op that returns false.
        if (TextUtils.equals(purchaseData, jSONObject)) {
            thLogger.logDebug("Purchase data not changed.");
            return false;
        }
        SkuGroupInfo skuGroupInfo = null;
        if (purchaseData != null) {
            try {
                skuGroupInfo = new SkuGroupInfo(new JSONObject(purchaseData));
            } catch (JSONException e) {
                logger.logError(null, e);
            }
        }
        // Only an active previous purchase is copied to "previous_active_purchase_data_<group>",
        // so replacing an inactive purchase never overwrites an earlier active snapshot.
        if (skuGroupInfo != null && skuGroupInfo.isActive()) {
            PurchaseDataStore.prefs.setString(AppContextHolder.application, "previous_active_purchase_data" + '_' + str, purchaseData);
        }
        String encrypted = null;
        if (jSONObject != null) {
            // If no key is created or encryption throws, encrypted stays null and the write below
            // stores null in place of the purchase, yet the method still returns true.
            SecretKey key = DesCipher.createDesKey(PurchaseDataStore.keyPrefix);
            if (key != null) {
                try {
                    Cipher cipher = Cipher.getInstance("DES");
                    // Mode 1 is Cipher.ENCRYPT_MODE.
                    cipher.init(1, key);
                    encrypted = HexUtils.encode(cipher.doFinal(jSONObject.getBytes("UTF8")));
                } catch (Exception e2) {
                    DesCipher.logger.logError(e2.getMessage(), e2);
                }
            }
        }
        PurchaseDataStore.prefs.setString(AppContextHolder.application, "purchase_data" + '_' + str, encrypted);
        // The event is posted only after the preference write, so a listener that reads the
        // license back sees the new value.
        po.b_2.b().e(new LicenseStatusChangedEvent());
        thLogger.logDebug("License saved");
        return true;
    }

    /**
     * An IAP purchase wins at once and ends the loop. Otherwise the subscription with the latest
     * "expires_timestamp" wins, and on a tie the earlier one is kept because the comparison is
     * strict. Example: subscriptions expiring at 100 and 200 give the one at 200. A missing
     * timestamp reads as 0. Returns null for a null or empty list, or when the list holds only
     * other SKU types.
     */
    public static SkuGroupInfo getHighestPriorityInfo(
            List<SkuGroupInfo> purchaseList) {
        SkuGroupInfo iapPurchase = null;
        SkuGroupInfo subsPurchase = null;

        if (purchaseList == null || purchaseList.isEmpty()) {
            return null;
        }

        for (SkuGroupInfo purchase : purchaseList) {
            SkuType skuType = purchase.getSkuType();
            if (skuType == SkuType.IAP) {
                iapPurchase = purchase;
                break;
            } else if (skuType == SkuType.SUBS) {
                // Both sides are multiplied by 1000, so the ordering is the same as comparing the
                // raw values.
                if (subsPurchase == null || subsPurchase.json.optLong("expires_timestamp") * 1000 < purchase.json.optLong("expires_timestamp") * 1000) {
                    subsPurchase = purchase;
                }
            }
        }
        return iapPurchase != null ? iapPurchase : subsPurchase;
    }

    /**
     * Returns false when remote config has no test-id list. When no "pro_device_id" is stored, it
     * starts an asynchronous advertising-id fetch, and this call returns false because a null id
     * cannot match. Null entries in the list are skipped.
     */
    public final boolean isTestDevice() {
        RemoteConfigManager configManager = RemoteConfigManager.getInstance();
        String[] testDeviceIds = configManager.getStringArray("com_TestProLicenseDeviceId", null);
        String deviceId;
        if (testDeviceIds == null) {
            return false;
        } else {
            deviceId = PurchaseDataStore.prefs.getString(AppContextHolder.application, "pro_device_id", null);
            if (TextUtils.isEmpty(deviceId)) {
                AdvertisingIdHelper helper = AdvertisingIdHelper.getInstance();
                AdvertisingIdCallback callback = new AdvertisingIdCallback();
                helper.fetchInfoAsync(this.application, callback);
            }
        }
        if (deviceId != null) {
            for (String testDeviceId : testDeviceIds) {
                if (testDeviceId != null && testDeviceId.equals(deviceId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns null unless a purchase exists and its JSON has "is_paused" set to true.
     */
    public final String getPauseReason(String skuGroup) {
        SkuGroupInfo purchase = getLicenseInfo(skuGroup);
        if (purchase != null) {
            JSONObject data = purchase.json;
            if (data.optBoolean("is_paused")) {
                return data.optString("");
            }
        }
        return null;
    }

    /**
     * On a test device, stored data is never read. It returns a synthetic purchase with
     * package_name, is_consumable=true and type IAP. Otherwise a missing stored string gives null,
     * and malformed JSON is logged and also gives null.
     */
    public final SkuGroupInfo getLicenseInfo(String skuGroup) {
        if (isTestDevice()) {
            JSONObject purchaseData = new JSONObject();
            try {
                purchaseData.put("package_name", application.getPackageName());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            try {
                purchaseData.put("is_consumable", true);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            try {
                purchaseData.put("type", SkuType.IAP.getName());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return new SkuGroupInfo(purchaseData);
        }

        String jsonStr = PurchaseDataStore.getPurchaseData(skuGroup);
        if (jsonStr == null) {
            return null;
        }
        try {
            return new SkuGroupInfo(new JSONObject(jsonStr));
        } catch (JSONException e) {
            logger.logError(null, e);
            return null;
        }
    }

    /**
     * Checks the "default" group. The test-device check is repeated inside isPro(String).
     */
    public final boolean isPro() {
        if (isTestDevice()) {
            return true;
        }
        return isPro("default");
    }

    public final boolean isPro(String skuGroup) {
        if (isTestDevice()) return true;
        SkuGroupInfo purchaseInfo = getLicenseInfo(skuGroup);
        // A stored but inactive purchase counts as not pro.
        return purchaseInfo != null && purchaseInfo.isActive();
    }

    public interface LicenseListener {
    }

    public interface RestoreCallback {
    }
}
