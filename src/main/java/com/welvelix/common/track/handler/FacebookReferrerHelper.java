/*
 * Packs a referrer string into analytics params by splitting it into numbered chunks of at most 90
 * characters, then adds a timestamp and an is_ct flag.
 */
package com.welvelix.common.track.handler;

import app.concurrent.ThLogger;
import analytics.Analytics;

import java.util.HashMap;

public final class FacebookReferrerHelper {
    public static final ThLogger logger = new ThLogger("FacebookInstallReferrerHelper");

    public static Analytics.Params buildChunkedParams(int isCt, long actualTimestamp, String referrer) {
        final int MAX_REFERRER_CHUNKED_LENGTH = 90;
        Analytics.Params params = new Analytics.Params();
        int length = referrer.length();
        // 分包数量
        int packageCount = (length / MAX_REFERRER_CHUNKED_LENGTH + (length % MAX_REFERRER_CHUNKED_LENGTH == 0 ? 0 : 1));
        for (int i = 0; i < packageCount; i++) {
            String key = "data_" + i;
            String value = referrer.substring(i * MAX_REFERRER_CHUNKED_LENGTH, Math.min((i + 1) * MAX_REFERRER_CHUNKED_LENGTH, length));
            params.add(key, value);
        }
        // These two go straight into the params' backing map as boxed Long and Integer values.
        HashMap map = params.map;
        map.put("actual_timestamp", actualTimestamp);
        map.put("is_ct", isCt);
        return params;
    }
}
