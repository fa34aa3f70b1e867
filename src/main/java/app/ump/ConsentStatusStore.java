/*
 * Persists the last known consent status name in the private th_ump_config preferences file, the
 * same file that holds the fast-path switch read by UmpManager.
 */
package app.ump;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvotra.core.ump.UmpConsentStatus;

public final class ConsentStatusStore {

    public static UmpConsentStatus getLastConsentStatus(Context context) {
        String lastConsentStatusName = null;
        SharedPreferences sp = context.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        if (sp != null) {
            lastConsentStatusName = sp.getString("last_consent_status", null);
        }

        // Missing or empty values map to Unknown, so a first launch never takes handleUmp's fast
        // path.
        if (TextUtils.isEmpty(lastConsentStatusName)) {
            return UmpConsentStatus.Unknown;
        } else {
            return UmpConsentStatus.parse(lastConsentStatusName);
        }
    }

    public static void saveLastConsentStatus(Context context, String status) {
        SharedPreferences sp = context.getSharedPreferences("th_ump_config", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("last_consent_status", status);
            // apply updates the in-memory values at once and writes to disk asynchronously.
            editor.apply();
        }
    }
}
