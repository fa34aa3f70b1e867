/*
 * Logs a debug line when finishing a downloaded Play update succeeds; it holds no state and
 * ignores the result.
 */
package appupdate;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welvelix.common.appupdate.UpdateByGPController;

public final class CompleteUpdateSuccessListener implements OnSuccessListener<Void> {
    @Override
    public void onSuccess(Void unused) {
        UpdateByGPController.logger.logDebug("completeUpdate success");
    }
}
