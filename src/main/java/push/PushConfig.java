/*
 * Supplies what the push code needs from the app: license status, install time, app properties, an
 * ad id fetcher, and the language and region codes that push targets.
 */
package push;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public interface PushConfig {
    /** Fetches the Google advertising id, or "" when there is none. */
    interface PushConfigTag {
        String fetch();
    }

    /**
     * PushManager.getLocaleId builds a per-language locale id only for languages in this list;
     * every other language becomes misc.
     */
    default List<String> getPushLanguages() {
        return Arrays.asList("en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "pt", "nl", "pl", "sv", "no",
                "da", "fi", "cs", "hu", "el", "th", "tr", "vi", "ru", "ro", "sr", "sk", "bg", "ms", "my", "kk", "zh");
    }

    default List<String> getPushRegions() {
        return Arrays.asList("ar", "au", "at", "by", "be", "br", "bg", "mm", "ca", "cl", "co", "cz", "dk", "eg", "fi",
                "fr", "de", "gr", "hk", "hu", "in", "id", "iq", "ie", "it", "jp", "kz", "kr", "lu", "my", "mx", "nl",
                "nz", "no", "pe", "ph", "pl", "pt", "ro", "ru", "sa", "sg", "sk", "za", "es", "se", "ch", "tw", "th",
                "tr", "ae", "gb", "us", "vn");
    }

    /**
     * Chooses between the license_pro and license_free topics, and sets the is_pro flag sent with
     * the token.
     */
    boolean isProLicense();

    long getAppInstallTime();

    Map<String, String> getAppProperties();

    PushConfigTag getFetchGoogleAdIdCallback();
}
