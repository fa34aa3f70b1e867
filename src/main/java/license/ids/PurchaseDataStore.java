/*
 * Reads per-SKU purchase data stored in the license_config preferences and decrypts it with a key
 * built once at class load from the device's Android ID plus a DesCipher-derived salt. The static
 * block reads AppContextHolder.context, so that must be set before this class is first used.
 */
package license.ids;

import android.provider.Settings;

import app.concurrent.AppContextHolder;
import app.concurrent.PrefStore;
import app.crypto.DesCipher;

import com.welvelix.common.util.StringUtils;

public final class PurchaseDataStore
{
    public static final PrefStore prefs;
    public static final String keyPrefix;

    static
    {
        prefs = new PrefStore("license_config");
        StringBuilder keyBuilder = new StringBuilder();
        String salt = DesCipher.decrypt(DesCipher.key, "");
        String value = StringUtils.emptyIfNull(Settings.Secure.getString(AppContextHolder.context.getContentResolver(), "android_id"));
        keyBuilder.append(value);
        keyBuilder.append(salt);
        keyPrefix = keyBuilder.toString();
    }

    /**
     * The preference key is purchase_data_ plus the SKU; for example, sku pro reads
     * purchase_data_pro. It returns null when nothing is stored, otherwise the decrypted text.
     */
    public static String getPurchaseData(String sku)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("purchase_data_");
        sb.append(sku);
        String key = sb.toString();
        String data = prefs.getString(AppContextHolder.context, key, null);
        if (data != null)
        {
            data = DesCipher.decrypt(keyPrefix, data);
        }
        return data;
    }

}
