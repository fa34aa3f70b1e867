package ads.pangle;

import android.view.View;

import appupdate.UpdateDialogFragment;

/**
 * A posted task; kind picks what runs on target. Only the update dialog's kind is in the build:
 * kinds 25 (QuickReplyClickListener) and 29 (SocialMainActivity) belong to callers that are not.
 */
public final class RecyclerScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public RecyclerScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                // The update dialog has no header image to show (narrow screen, no image url, or
                // the image could not be loaded), so the image view gives its room to the content.
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                dialog.indicatorImage.setVisibility(View.GONE);
                return;
            }
            default:
                throw new IllegalStateException("No task for kind " + kind);
        }
    }
}
