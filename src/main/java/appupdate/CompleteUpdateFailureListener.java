/*
 * Logs, with the exception, that finishing a downloaded Play update failed; it holds no state.
 */
package appupdate;

import com.google.android.gms.tasks.OnFailureListener;
import com.welvelix.common.appupdate.UpdateByGPController;

public final class CompleteUpdateFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        UpdateByGPController.logger.logError("completeUpdate failure. ", e);
    }
}
