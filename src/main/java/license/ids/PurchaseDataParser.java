/*
 * Turns a purchase record JSON into a SkuGroupInfo. Numeric type 1 maps to a one-time purchase and
 * 2 to a subscription; any other type returns null. Subscriptions take their active flag from
 * purchase_state_valid and their expiry and start times from end_date and begin_date. One-time
 * purchases are always active, consumable and non-renewable, with zero timestamps. The constructor
 * also opens a preference store and builds deviceKey from the Android ID and the shared salt.
 */
package license.ids;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.billing2.SkuGroupInfo;
import app.concurrent.PrefStore;
import app.concurrent.ThLogger;
import app.crypto.DesCipher;

import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.StringUtils;
import com.welvelix.license.business.model.SkuType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseDataParser
{
    public static final ThLogger logger = new ThLogger(ThLogger.createTag(""));
    /**
     * Computed once at class load by DesCipher.decrypt with DesCipher.key.
     */
    public static final String salt = DesCipher.decrypt(DesCipher.key, "");
    public final Context appContext;
    public final PrefStore prefs;
    public final String deviceKey;

    public PurchaseDataParser(Application application)
    {
        this.appContext = application.getApplicationContext();
        this.prefs = new PrefStore("LicenseProfile");
        ThLogger appUtilsLogger = AppUtils.logger;

        StringBuilder deviceKeyBuilder = new StringBuilder();
        // A null Android ID becomes empty before appending, because StringBuilder would otherwise
        // append the text null.
        String androidId = StringUtils.emptyIfNull(Settings.Secure.getString(this.appContext.getContentResolver(), "android_id"));
        deviceKeyBuilder.append(androidId);
        deviceKeyBuilder.append(salt);
        this.deviceKey = deviceKeyBuilder.toString();
    }

    /**
     * Returns epoch milliseconds, read in the device's default time zone. Null, empty or
     * unparseable input gives 0. A new SimpleDateFormat is made on each call because instances
     * cannot be shared across threads.
     */
    public static long parseDate(String dateString)
    {
        if (dateString != null && !TextUtils.isEmpty(dateString))
        {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date;
            try
            {
                date = format.parse(dateString);
                return date.getTime();
            }
            catch (ParseException e)
            {
                logger.logError("ParseException: ", e);
            }

        }
        return 0;
    }

    public final SkuGroupInfo parsePurchase(JSONObject res) throws JSONException
    {
        SkuType type = null;
        // A missing type throws JSONException to the caller.
        int proType = res.getInt("type");
        if(proType == 1){
            type = SkuType.IAP;
        }
        else if(proType == 2){
            type =  SkuType.SUBS;
        }

        if(type == null) {
            String message = "Not pro license, return null as PurchaseData, json: " + res;
            logger.logDebug(message);
            return null;
        }

        // Falls back to subscription_product_id when product_id is missing or empty.
        String sku = res.optString("product_id");
        if (TextUtils.isEmpty(sku))
        {
            sku = res.optString("subscription_product_id");
        }


        SkuGroupInfo.SkuGroupInfoBuilder builder = new SkuGroupInfo.SkuGroupInfoBuilder();
        builder.putString("type", type.getName());
        SkuType subs = SkuType.SUBS;
        // For a one-time purchase, short-circuiting means purchase_state_valid is never read; for
        // a subscription, a missing flag throws.
        boolean isActive = type != subs || res.getBoolean("purchase_state_valid");
        builder.putBoolean("is_active", isActive);
        builder.putBoolean("is_consumable", type == SkuType.IAP);
        builder.putBoolean("is_renewable", type == subs);
        builder.putBoolean("is_in_auto_renewing", true);
        builder.putBoolean("is_in_free_trial", false);
        // end_date, and begin_date below, are required only for subscriptions; getString throws if
        // either is absent.
        long expiresTimestamp = type == subs ? parseDate(res.getString("end_date")) : 0;
        // The builder's own object, so timestamps put on it directly sit beside the builder's
        // fields in the JSON handed to SkuGroupInfo.
        JSONObject json = builder.json;
        try
        {
            json.put("expires_timestamp", expiresTimestamp);
        }
        catch (JSONException e)
        {
            // The checked exception from put is rethrown unchecked, because the builder's JSON is
            // not expected to reject these values.
            throw new RuntimeException(e);
        }
        long purchaseTimestamp = type == subs ? parseDate(res.getString("begin_date")) : 0;
        try
        {
            json.put("purchase_timestamp", purchaseTimestamp);
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
        builder.putString("", sku);
        builder.putString("sku_group", "default");
        builder.putBoolean("is_paused", false);
        builder.putString("package_name", this.appContext.getPackageName());
        return new SkuGroupInfo(json);
    }
}
