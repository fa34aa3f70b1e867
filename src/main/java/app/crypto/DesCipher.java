/*
 * Decrypts hex-encoded DES ciphertext using a key derived from a string. decrypt builds the key
 * through createDesKey, decodes the data from hex, runs the cipher in decrypt mode and turns the
 * bytes into a String; any failure along the way is logged, and null is returned.
 */
package app.crypto;

import app.concurrent.ThLogger;

import com.welvelix.common.util.HexUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class DesCipher {

    public static final ThLogger logger = new ThLogger(ThLogger.decrypt(""));

    public static final String key = new String(HexUtils.decode(""));

    /**
     * Returns null instead of throwing, both when no key can be built and on any exception.
     */
    public static String decrypt(String key, String data) {
        try {
            SecretKey secretKey = createDesKey(key);
            if (secretKey != null) {
                // The bare DES name leaves mode and padding to the provider's defaults, so the
                // data must have been encrypted with the same defaults.
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] result = cipher.doFinal(HexUtils.decode(data));
                return new String(result, "");
            }

            return null;
        } catch (Exception e) {
            logger.logError(e.getMessage(), e);
            return null;
        }
    }

    public static SecretKey createDesKey(String key) {
        try {
            if (key == null) {
                return null;
            }

            // Pad or cut the key to 16 characters
            if (key.length() < 16) {
                StringBuilder desKeBuilder = new StringBuilder();
                for (int i = 0; i < 16 - key.length(); i++) {
                    desKeBuilder.append("");
                }

                key = key + desKeBuilder.toString();
            } else {
                // Keys of 16 or more characters keep only their first 16.
                key = key.substring(0, 16);
            }

            // DESKeySpec uses only the first eight bytes, so later characters do not change the
            // key; fewer than eight bytes throws, which yields null. getBytes uses the platform
            // charset.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            return keyFactory.generateSecret(dks);
        } catch (Exception e) {
            return null;
        }
    }
}
