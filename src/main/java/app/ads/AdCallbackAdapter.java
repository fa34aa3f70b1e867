/*
 * Holds four untyped values and acts as one of four unrelated callbacks: an AppLovin internal
 * callback, an event-store cursor function, a consent-update failure listener and a rewarded-ad
 * paid-event listener. Each callback method casts the four fields to the types it needs. It then
 * passes them on, with the call's own arguments, to a static helper or reporter. An instance
 * therefore works only through the callback it was built for, and calling any other of its methods
 * ends in a ClassCastException.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Map;

import app.ump.UmpManager;
import metrics.StoreMetrics;
import store.EventStore;

public final class AdCallbackAdapter implements OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        com.applovin.impl.sdk.c.c_2, EventStore.CursorListener {
    /**
     * Each slot's role is set by the callback this instance serves: the EventStore in apply, but
     * the Handler in onConsentInfoUpdateFailure.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AdCallbackAdapter(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void a(com.applovin.impl.sdk.ad.b_2 ad, String message) {
        com.applovin.impl.sdk.d_2.c(
                (com.applovin.impl.sdk.d_2) this.first,
                (com.applovin.impl.sdk.d_2.a_2) this.second,
                (com.applovin.impl.sdk.c.a_2) this.third, (com.applovin.impl.t_2) this.fourth,
                ad,
                message
        );
    }

    @Override
    public final Object apply(Object db) {
        EventStore outer = (EventStore) this.first;
        String sql = (String) this.third;
        // In this callback the second slot is the Map and the third the SQL text, so the
        // constructor arguments must come in that order.
        Map query = (Map) this.second;
        StoreMetrics.Builder builder = (StoreMetrics.Builder) this.fourth;
        SQLiteDatabase database = (SQLiteDatabase) db;
        // The SQL runs with no selection arguments. The cursor, and a helper made from the store,
        // map and builder, go to EventStore.readCursor, whose result is cast to StoreMetrics.
        return (StoreMetrics) EventStore.readCursor(
                database.rawQuery(sql, new String[0]),
                new com.applovin.impl.mediation.n_2(outer, query, builder));
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError err) {
        Handler handler = (Handler) this.first;
        ConsentInformation ci = (ConsentInformation) this.second;
        UmpManager.TimeoutState state = (UmpManager.TimeoutState) this.third;
        Runnable errorCallback = (Runnable) this.fourth;

        // Cancel timeout callback
        handler.removeCallbacksAndMessages(null);

        UmpManager.LOG.logError("Failed to requestConsentInfoUpdate, errorCode: " + err.getErrorCode() + ", errorMsg: "
                + err.getMessage() + ", " + UmpManager.describeConsent(ci), null);
        // The error callback runs only while the timeout has not fired, and it is skipped when
        // null.
        if (!state.timedOut) {
            if (errorCallback != null) {
                errorCallback.run();
            }
        } else {
            UmpManager.LOG.logDebug("Already timeout, don't call onError callback");
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        FreeTrialSwitchListener outer = (FreeTrialSwitchListener) this.first;
        RewardedAd rewardedAd = (RewardedAd) this.second;
        String placement = (String) this.third;
        String adUnitId = (String) this.fourth;
        CoreReport.reportPaidEvent(outer.appContext,
                AdType.Rewarded, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), adValue,
                placement, adUnitId, outer.config);
    }
}
