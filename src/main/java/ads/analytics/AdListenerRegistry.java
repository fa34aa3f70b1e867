/*
 * Keeps the ordered list of handlers that the tracker calls for each paid impression; the
 * constructor fills it with five, and the public list can still be changed afterwards.
 */
package ads.analytics;

import android.content.Context;

import admodel.ImpressionData;

import java.util.ArrayList;

public final class AdListenerRegistry {
    public final ArrayList<AdImpressionHandler> listeners = new ArrayList<>();

    public interface AdImpressionHandler {
        void onImpression(Context context, ImpressionData impressionData);
    }

    public AdListenerRegistry() {
        this.listeners.add(new AdImpressionEventReporter());
        this.listeners.add(new ImpressionForwarder());
        this.listeners.add(new ImpressionRelay());
        this.listeners.add(new AdRevenueAccumulator());
        this.listeners.add(new AroImpressionReporter());
    }
}
