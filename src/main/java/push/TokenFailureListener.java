/*
 * Logs a failed token request through PushManager's logger, with the exception's message but
 * without its stack trace.
 */
package push;

import com.google.android.gms.tasks.OnFailureListener;

public final class TokenFailureListener implements OnFailureListener {
    public TokenFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        String message = "getToken: " + exc.getMessage();
        PushManager.LOG.logError(message, null);
    }
}
