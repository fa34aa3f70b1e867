/*
 * Dismissal listener for re-showing the consent form from the ads debug screen. Unlike the other
 * form listeners, it caches the current UMP status on both success and error, and it notifies no
 * callback.
 */
package app.ump;

import android.app.Activity;

import com.velvotra.core.ump.UmpConsentStatus;
import com.velvotra.director.activity.AdsDebugActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ShowUmpFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;

    public ShowUmpFormListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            UmpManager.LOG.logError("Failed to show ump form, error: " + formError.getMessage() + ", code: " + formError.getErrorCode(), null);
        } else {
            UmpManager.LOG.logDebug("Show ump form successfully");
        }

        // Caching even after an error keeps the stored status in step with whatever the SDK now
        // reports.
        UmpConsentStatus status = UmpManager.getConsentStatus2(activity);
        UmpManager.LOG.logDebug("Cache last consent status in showUmpFormAgain:" + status.getName());
        ConsentStatusStore.saveLastConsentStatus(activity, status.getName());
    }
}
