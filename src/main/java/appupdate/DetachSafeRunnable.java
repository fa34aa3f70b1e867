/*
 * Wraps a task as an image-load callback for the update dialog and runs it only while that dialog
 * fragment is not detached.
 */
package appupdate;

import ads.pangle.RecyclerScrollTask;

public final class DetachSafeRunnable implements ImageLoadCallback {
    public final UpdateDialogFragment dialog;
    public final Runnable action;

    public DetachSafeRunnable(UpdateDialogFragment dialog, RecyclerScrollTask action) {
        this.dialog = dialog;
        this.action = action;
    }

    public final void runIfAttached() {
        if (!dialog.isDetached()) {
            action.run();
        }

    }
}
