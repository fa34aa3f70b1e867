/*
 * Handles dismissal of the consent form that handleUmp shows. On any outcome it tells the callback
 * the flow is complete. On success it also reads the current UMP consent status and stores its
 * name, so the next handleUmp can take the fast path.
 */
package app.ump;

import android.app.Activity;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Ump 弹窗关闭后会回调此接口。
 */
public final class ConsentFormCompleteListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentCallback callback;
    public final Activity activity;

    public ConsentFormCompleteListener(Activity activity, ConsentCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // The status is cached only on success, and only after onComplete has already run; a form
        // error leaves the stored value as it was.
        if (formError == null) {
            if (callback != null) {
                callback.onComplete();
            }

            UmpConsentStatus status = UmpManager.getConsentStatus2(activity);
            UmpManager.LOG.logDebug("Cache last consent status in loadAndShowConsentFormIfRequired:" + status.getName());
            ConsentStatusStore.saveLastConsentStatus(activity, status.getName());
        } else {
            UmpManager.LOG.logError("Failed to loadAndShowConsentFormIfRequired, errorCode: " + formError.getErrorCode() + ", errorMsg: " + formError.getMessage(), null);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
