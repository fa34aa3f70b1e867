/*
 * Shows and dismisses DialogFragments through one FragmentManager without committing a transaction
 * after the host's state is saved. When state is already saved, a show is queued as a tagged
 * DelayedShowRunnable. The ResumeObserver registered in the constructor replays that queue on the
 * owner's next ON_RESUME. A dismiss also drops any queued show with the same tag, and
 * isDialogShowingOrPending checks both the manager and the queue. The queue list is the state
 * shared with ResumeObserver.
 */
package app.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogHostDelegate {
    public static final ThLogger log = new ThLogger("DialogShowDismissHostDelegate");
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final LifecycleOwner owner;
    /**
     * Holds DelayedShowRunnable entries in the order they were queued; ResumeObserver runs them in
     * that order and then empties the list.
     */
    public final ArrayList delayedRunnables = new ArrayList();

    public DialogHostDelegate(FragmentManager fragmentManager, LifecycleOwner owner, FragmentActivity activity) {
        this.fragmentManager = fragmentManager;
        this.owner = owner;
        this.activity = activity;
        Lifecycle lifecycle = owner.getLifecycle();
        // Registering here ties the queue to the owner's lifecycle, so every later ON_RESUME of
        // the owner replays whatever is queued at that moment.
        lifecycle.addObserver(new ResumeObserver(this));
    }

    // A dialog show postponed until the host resumes, keyed by its fragment tag.
    public static final class DelayedShowRunnable {
        public final Runnable runnable;
        public final String tag;

        public DelayedShowRunnable(Runnable runnable, String tag) {
            this.runnable = runnable;
            this.tag = tag;
        }
    }

    /**
     * Uses dismissAllowingStateLoss so the dismiss works even after state is saved, then removes
     * queued shows with this tag so the dialog does not reappear on the next resume.
     */
    public final void dismissDialogFragmentSafely(String tag) {
        DialogFragment dialogFragment = (DialogFragment) this.fragmentManager.findFragmentByTag(tag);
        ThLogger logger = log;
        StringBuilder sb = new StringBuilder("--> dismissDialogFragmentSafely, tag:");
        sb.append(tag);
        sb.append(", StateSaved: ");
        sb.append(this.fragmentManager.isStateSaved());
        sb.append(", dialog exist:");
        sb.append(dialogFragment != null);
        sb.append(", Owner:");
        sb.append(this.owner.getClass().getSimpleName());
        sb.append(", activity:");
        sb.append(this.activity.getClass().getSimpleName());
        logger.logDebug(sb.toString());
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        // A null tag skips the queue scan, so queued shows stay queued even though the manager
        // lookup still ran.
        if (tag != null) {
            Iterator it = this.delayedRunnables.iterator();
            while (it.hasNext()) {
                DelayedShowRunnable showRunnable = (DelayedShowRunnable) it.next();
                if (tag.equals(showRunnable.tag)) {
                    logger.logDebug("--> dialog show delay runnable removed, tag: " + tag + ", Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
                    // Removing through the iterator avoids a ConcurrentModificationException;
                    // every matching entry goes, duplicates included.
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns true if the manager holds a fragment with this tag or a queued show carries it; for
     * example, a show requested while state was saved counts as pending until resume.
     */
    public final boolean isDialogShowingOrPending(String tag) {
        if (this.fragmentManager.findFragmentByTag(tag) != null) {
            return true;
        }
        Iterator it = this.delayedRunnables.iterator();
        while (it.hasNext()) {
            String pendingTag = ((DelayedShowRunnable) it.next()).tag;
            if (pendingTag != null && pendingTag.equals(tag)) {
                return true;
            }
        }
        return false;
    }

    public final void showDialogFragmentSafely(DialogFragment dialogFragment, String tag) {
        ThLogger logger = log;
        StringBuilder sb = new StringBuilder("--> showDialogFragmentSafely, tag:");
        sb.append(tag);
        sb.append(", StateSaved: ");
        sb.append(this.fragmentManager.isStateSaved());
        sb.append(", Owner:");
        sb.append(this.owner.getClass().getSimpleName());
        sb.append(", activity:");
        sb.append(this.activity.getClass().getSimpleName());
        logger.logDebug(sb.toString());
        // Calling show after state is saved would make the fragment commit throw
        // IllegalStateException, which is why that case is queued instead.
        if (!this.fragmentManager.isStateSaved()) {
            dialogFragment.show(this.fragmentManager, tag);
            if (!this.activity.isDestroyed()) {
                try {
                    FragmentManager fm = this.fragmentManager;
                    // Runs the show transaction immediately so a following findFragmentByTag sees
                    // the dialog; it is skipped for a destroyed activity, and an
                    // IllegalStateException is only logged.
                    fm.executePendingTransactions();
                } catch (IllegalStateException e) {
                    logger.logError((String) null, (Throwable) e);
                }
            }
        } else {
            logger.logDebug("--> Delay show dialog, tag:" + tag + ", state saved: true, Owner:" + this.owner.getClass().getSimpleName() + ", activity:" + this.activity.getClass().getSimpleName());
            // The queued runnable re-enters this method, so on resume it checks the saved state
            // again before showing.
            Runnable runnable = () -> showDialogFragmentSafely(dialogFragment, tag);
            DelayedShowRunnable delayedRunnable = new DelayedShowRunnable(runnable, tag);
            // No duplicate check: two calls with the same tag while state is saved queue two
            // shows.
            this.delayedRunnables.add(delayedRunnable);
        }
    }
}
