/*
 * Shows and dismisses one DialogFragment for an activity. It routes through BaseActivity's safe
 * show and dismiss calls when the activity is a BaseActivity, and falls back to the
 * FragmentManager otherwise. show records the tag it used so that a later dismiss reaches the same
 * entry.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.concurrent.ThLogger;

public final class DialogShowDismissDelegate {
    public static final ThLogger logger = new ThLogger("DialogShowDismissDelegate");
    public final DialogFragment dialogFragment;
    /** Tag under which the dialog was shown through a {@link BaseActivity} */
    public String pendingTag;

    public DialogShowDismissDelegate(@NonNull DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public void show(@Nullable FragmentActivity fragmentActivity,
                     @NonNull String tag) {
        // A null or finishing activity makes the call a no-op.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }

        if (fragmentActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) fragmentActivity;
            // Dismissing the existing entry first keeps two dialogs from sharing one tag.
            if (baseActivity.isDialogFragmentShowing(tag)) {
                final String msg = "hasShownOrWillShowWhenOnResume, dismiss first, tag:" + tag;
                logger.logDebug(msg);
                baseActivity.dismissDialogFragmentSafely(tag);
            }
            baseActivity.showDialogFragmentSafely(dialogFragment, tag);
            pendingTag = tag;
        } else {
            // showNow commits synchronously, and no tag is recorded on this path, so dismiss
            // relies only on dismissAllowingStateLoss.
            dialogFragment.showNow(fragmentActivity.getSupportFragmentManager(), tag);
        }
    }

    public void dismiss(@Nullable FragmentActivity fragmentActivity) {
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }

        if (fragmentActivity instanceof BaseActivity
                && pendingTag != null) {
            ((BaseActivity) fragmentActivity).dismissDialogFragmentSafely(pendingTag);
            pendingTag = null;
        }
        // Runs for every non-finishing activity, even after the activity-side dismiss, so the
        // fragment closes whichever path showed it.
        dialogFragment.dismissAllowingStateLoss();
    }
}
