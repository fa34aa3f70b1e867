/*
 * Runs once the settings and defaults tasks finish, successful or not, and posts the first onReady
 * call followed by the first fetch.
 */
package remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.concurrent.AppContextHolder;

public final class FetchCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        AppContextHolder.post(() -> {
            FirebaseRemoteConfigHelper.onReady(false);
            FirebaseRemoteConfigHelper.fetchAndActivate();
        });
    }
}
