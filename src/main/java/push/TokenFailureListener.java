package push;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs token fetch failures without retrying.
 */
public final class TokenFailureListener implements OnFailureListener {
    public TokenFailureListener() {
    }

    @Override
    public final void onFailure(Exception exc) {
        String message = android.support.v4.media.a_2.d(exc, new StringBuilder("getToken: "));
        PushManager.LOG.logError(message, null);
    }
}
