/*
 * Returns a per-install random identifier kept in the dc_analysis preferences under dcid, creating
 * and saving a UUID the first time it is asked for.
 */
package app.concurrent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class AnalysisIdProvider {
    public static String getAnalysisId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
        String id = null;
        if (preferences != null) {
            id = preferences.getString("dcid", null);
        }
        if (TextUtils.isEmpty(id)) {
            // Re-reads under the class lock so threads racing on first use agree on one ID; apply
            // updates the in-memory preferences at once, so a thread entering after the first sees
            // its value.
            synchronized (AnalysisIdProvider.class) {
                preferences = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                if (preferences != null) {
                    id = preferences.getString("dcid", null);
                }
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString();
                    preferences = context.getSharedPreferences("dc_analysis", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null){
                            editor.putString("dcid", id);
                            editor.apply();
                        }
                    }
                }
            }
        }
        return id;
    }
}
