/*
 * Completion listener for Mobile Ads initialization: it stops the trace started before
 * initialization, logs each adapter's description and latency, then marks the owning AdmobProvider
 * as initialized.
 */
package app.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import java.util.Map;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public final AdmobProvider mediation;
    public final Trace initTrace;

    public AdmobInitListener(AdmobProvider mediation, Trace initTrace) {
        this.mediation = mediation;
        this.initTrace = initTrace;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The trace is stopped first, so it measures only the time until the SDK reports
        // completion and not the logging below.
        this.initTrace.stop();

        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            AdmobProvider.LOG.logDebug("Admob initialize complete, adapterClass: " + adapterClass);
            // A null status only skips the detail line; the adapter's class name is still logged
            // above.
            if (status != null) {
                AdmobProvider.LOG.logDebug("Status: " + status.getDescription() + ", latency: " + status.getLatency());
            }
        }

        this.mediation.initialized = true;
    }
}
