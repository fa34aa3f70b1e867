/*
 * Reports tracked events and purchases to Facebook app events. performInit sets the app id and
 * starts the SDK. In the SDK's completion callback it creates eventsLogger, then runs the given
 * runnable. sendEvent and trackIapRevenue need that logger, and the other tracking hooks do
 * nothing here.
 */
package com.welvelix.common.track.handler;

import android.app.Application;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Map;

import app.concurrent.ThLogger;
import xyz.fenvaria.messenger.R;

/**
 * Sends the tracked events to Facebook app events once the Facebook SDK is up. The flag map tells
 * whether purchase estimates are reported (its isEmpty answers that).
 */
public class FacebookTrackHandler extends BaseTrackHandler {

    public static final ThLogger LOG = new ThLogger("FacebookTrackHandler");

    public final LockedHashMap reportPurchaseEstimate;
    public AppEventsLogger eventsLogger;

    public FacebookTrackHandler(Application application, LockedHashMap reportPurchaseEstimate) {
        this.application = application;
        this.reportPurchaseEstimate = reportPurchaseEstimate;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void performInit(MyRunnable runnable) {
        FacebookSdk.setApplicationId(application.getString(R.string.facebook_app_id));
        try {
            // eventsLogger stays null until this callback runs, and the runnable waits for it as
            // well.
            FacebookSdk.sdkInitialize(application, () -> {
                LOG.logDebug("Facebook SDK initialized");
                eventsLogger = AppEventsLogger.newLogger(application);
                runnable.run();
            });
        } catch (RuntimeException e) {
            // Without the app's Facebook keys the SDK refuses to start; events stay queued.
            LOG.logError("Facebook SDK not initialized", e);
        }
    }

    @Override
    public void sendEvent(String eventName, Map<String, Object> parameters) {
        // Every value becomes a string through String.valueOf, so a null value is sent as the text
        // null, and a null map sends an empty bundle.
        Bundle bundle = new Bundle();
        if (parameters != null) {
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // This expects performInit's callback to have run, since eventsLogger is null before that.
        eventsLogger.logEvent(eventName, bundle);
    }

    @Override
    public void setUserId2(String userId) {
    }

    @Override
    public void setUserProperties(ArrayList<Pair<String, String>> properties) {
    }

    @Override
    public void trackReferrer(RevenueInfo revenueInfo) {
    }

    /** Reports the purchase; with the estimate flag on, the estimated revenue is the value. */
    @Override
    public void trackIapRevenue(IapRevenueData data) {
        // Purchases reported before initialization are dropped, not held.
        if (eventsLogger == null) {
            return;
        }
        // An empty map picks the estimate: with estimate 0.99 and revenue 1.49, the logged value
        // is 0.99.
        double value = reportPurchaseEstimate.isEmpty() ? data.estimateRevenue : data.revenue;
        String currency = data.currency == null ? "USD" : data.currency;
        // BigDecimal.valueOf goes through Double.toString, so 0.99 stays 0.99 rather than its
        // binary expansion; Currency.getInstance throws for a code it does not know.
        eventsLogger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance(currency));
    }
}
