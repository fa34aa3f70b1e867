/*
 * Small string helpers: null or empty input mapped to a fallback, and a lowercase hex SHA-1 of a
 * string encoded as ISO-8859-1.
 */
package com.welvelix.common.util;

import android.text.TextUtils;

import app.concurrent.ThLogger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {

    public static final ThLogger LOG = ThLogger.forClass(StringUtils.class);

    public static String emptyIfNull(String str) {
        return valueOrDefault(str, "");
    }

    public static String valueOrDefault(String str, String fallback) {
        // TextUtils.isEmpty treats both null and "" as empty, so each of them yields the fallback.
        return TextUtils.isEmpty(str) ? fallback : str;
    }

    public static String sha1Hex(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest instance = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 gives one byte per char, so data.length() equals the byte count; chars
        // outside Latin-1 become the replacement byte '?'.
        instance.update(data.getBytes(StandardCharsets.ISO_8859_1), 0, data.length());
        byte[] digest = instance.digest();
        StringBuilder result = new StringBuilder();
        for (byte b : digest) {
            // The mask turns a signed byte into 0..255: -1 gives "ff", and 10 gives "a", which is
            // padded to "0a". The result is therefore always 40 hex digits.
            String info = Integer.toHexString(b & 0xff);
            if (info.length() == 1) {
                result.append("0");
            }
            result.append(info);
        }
        return result.toString();
    }
}
