/*
 * Serves two unrelated callback roles through five untyped fields, whose meaning depends on the
 * method invoked. As a UMP success listener, it repeats UmpManager.onRequestSuccess step by step:
 * cancel the timeout, log, cache the status, and run the Runnable unless the timeout already
 * fired. As a Task continuation, it casts the same fields to Firebase Remote Config fetch types
 * and forwards them, together with the finished task, to ConfigFetchHandler.a.
 */
package app.ump;

import android.app.Activity;
import android.os.Handler;

import com.velvotra.core.ump.UmpConsentStatus;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Map;

public final class UmpRequestCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, Continuation {

    public final Object handler;
    public final Object information;
    public final Object activity;
    public final Object timeoutState;
    public final Object callback;

    /**
     * Callers must store values of the types the chosen method casts to; a mismatch throws
     * ClassCastException only when that method runs.
     */
    public UmpRequestCallback(Object handler, Object information, Object activity, Object timeoutState, Object callback) {
        this.handler = handler;
        this.information = information;
        this.activity = activity;
        this.timeoutState = timeoutState;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Handler handler = (Handler) this.handler;
        ConsentInformation information = (ConsentInformation) this.information;
        Activity activity = (Activity) this.activity;
        UmpManager.TimeoutState timeoutState = (UmpManager.TimeoutState) this.timeoutState;
        Runnable callback = (Runnable) this.callback;
        // Clears only this handler's pending posts, which in the UMP role is the request's
        // timeout.
        handler.removeCallbacksAndMessages(null);
        UmpManager.LOG.logDebug("RequestConsentInfoUpdate successfully, " + UmpManager.describeConsent(information));
        UmpConsentStatus status = UmpManager.getConsentStatus2(activity);
        UmpManager.LOG.logDebug("Cache last consent status in requestUmp: " + status.getName());
        ConsentStatusStore.saveLastConsentStatus(activity, status.getName());
        if (!timeoutState.timedOut) {
            if (callback != null) {
                callback.run();
            }
        } else {
            UmpManager.LOG.logDebug("Already timeout, don't call onSuccess callback");
        }
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.handler;
        Task information = (Task) this.information;
        Task activity = (Task) this.activity;
        Date timeoutState = (Date) this.timeoutState;
        Map callback = (Map) this.callback;
        return ConfigFetchHandler.a(handler, information, activity, timeoutState, callback, task);
    }
}
