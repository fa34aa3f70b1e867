/*
 * Contract for analytics backends: initialise with the Application, then send events, user
 * properties, referrer revenue and in-app purchase revenue; flush and setUserId2 are defined by
 * each implementation.
 */
package com.welvelix.common.track.handler;

import android.app.Application;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Map;

public interface TrackHandler {
    void init(Application application);

    void setUserId2(String userId);

    void flush();

    void trackEvent(String eventName, Map<String, Object> parameters);

    void setUserProperties(ArrayList<Pair<String, String>> properties);

    void trackReferrer(RevenueInfo revenueInfo);

    void trackIapRevenue(IapRevenueData iapRevenueData);

}
