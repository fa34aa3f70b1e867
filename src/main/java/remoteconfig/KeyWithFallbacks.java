/*
 * Builds a ConfigKey whose postfixes run from most to least specific locale part: language "en"
 * with region "US" gives en_US, en, US, and only "en" gives en; when both are empty the postfixes
 * set by ConfigKey are kept.
 */
package remoteconfig;

import android.text.TextUtils;

import config.ConfigKey;

import java.util.ArrayList;

public final class KeyWithFallbacks extends ConfigKey {
    public KeyWithFallbacks(String s, String language, String region, String[] exceptions) {
        super(s, exceptions);

        ArrayList<String> ke = new ArrayList<>();
        if (!TextUtils.isEmpty(language)
                && !TextUtils.isEmpty(region)) {

            ke.add(language + "_" + region);
        }

        if (!TextUtils.isEmpty(language)) {
            ke.add(language);
        }

        if (!TextUtils.isEmpty(region)) {
            ke.add(region);
        }

        if (ke.size() > 0) {
            super.postfixes = ke.toArray(new String[0]);
        }
    }
}
