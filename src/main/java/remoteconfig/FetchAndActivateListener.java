/*
 * Handles the end of a Firebase fetch-and-activate: logs whether it succeeded, releases the
 * timeout watcher's latch, then posts onReady(true) so the helper can decide whether to refresh.
 * The post happens on failure as well.
 */
package remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.concurrent.AppContextHolder;

import java.util.concurrent.CountDownLatch;

public final class FetchAndActivateListener implements OnCompleteListener<Boolean> {
    public final CountDownLatch latch;

    public FetchAndActivateListener(final CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        String message = "Fetch and activate complete. Result: " + task.isSuccessful();
        FirebaseRemoteConfigHelper.LOGGER.logDebug(message);

        latch.countDown();
        AppContextHolder.post(() -> FirebaseRemoteConfigHelper.onReady(true));
    }
}
