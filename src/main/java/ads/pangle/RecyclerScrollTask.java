/*
 * One Runnable type for three unrelated posted jobs: the constructor stores an untyped target and
 * a kind, and run casts target to the type that kind expects. The caller must pair them correctly;
 * a mismatched pair fails with ClassCastException when the task runs.
 */
package ads.pangle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdPresenter;
import appupdate.UpdateDialogFragment;
import callback.BackFromSnsAdCallback;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * A posted task; kind picks what runs on target: 26 for the update dialog, 25 for the after-call
 * quick reply (QuickReplyClickListener), 29 for the social hub's back-from-app interstitial (SocialMainActivity).
 */
public final class RecyclerScrollTask implements Runnable {
    /**
     * Untyped; each case casts it to the object its kind needs.
     */
    public final Object target;
    public final int kind;

    public RecyclerScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                // After a quick reply is sent, its list scrolls back to the first template.
                ((RecyclerView) target).scrollToPosition(0);
                return;
            }
            case 26: {
                // The update dialog has no header image to show (narrow screen, no image url, or
                // the image could not be loaded), so the image view gives its room to the content.
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                dialog.indicatorImage.setVisibility(View.GONE);
                return;
            }
            case 29: {
                // The loading dialog shown before the interstitial closes, and the ad shows.
                SocialMainActivity activity = (SocialMainActivity) target;
                activity.dismissDialogFragmentSafely("loading_sponsor_content");
                // The scene I_BackFromSnsApp picks the interstitial, and its outcome goes to a new
                // BackFromSnsAdCallback.
                AdPresenter.show(activity, "I_BackFromSnsApp", new BackFromSnsAdCallback());
                return;
            }
            default:
                // Reached for any kind other than 25, 26 and 29; for example kind 27 throws here
                // when the task runs, not when it is built.
                throw new IllegalStateException("No task for kind " + kind);
        }
    }
}
