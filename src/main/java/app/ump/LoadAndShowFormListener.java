/*
 * Dismissal listener for a load-and-show consent form. It logs the outcome and caches the current
 * UMP consent status only when no form error occurred. It then runs its callback on every outcome,
 * error included.
 */
package app.ump;

import android.app.Activity;

import androidx.core.view.h0_2;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class LoadAndShowFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;
    public final Runnable callback;

    /**
     * The callback parameter is stored as the Runnable that runs after dismissal; it may be null.
     */
    public LoadAndShowFormListener(Activity activity, h0_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            UmpManager.LOG.logError("Failed to loadAndShowConsentFormIfRequired. Error: " +
                    String.format("%s: %s", formError.getErrorCode(), formError.getMessage()), null);
        } else {
            UmpManager.LOG.logDebug("LoadAndShowConsentFormIfRequired successfully");

            UmpConsentStatus status = UmpManager.getConsentStatus2(activity);
            UmpManager.LOG.logDebug("Cache last consent status in loadAndShowConsentFormIfRequired:" + status.getName());
            ConsentStatusStore.saveLastConsentStatus(activity, status.getName());
        }

        // Runs after caching, so the callback can already read the freshly stored status.
        if (callback != null) {
            callback.run();
        }
    }
}
