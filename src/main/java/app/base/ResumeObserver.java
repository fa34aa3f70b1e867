/*
 * Reacts only to ON_RESUME of the host's lifecycle, running every show queued in its
 * DialogHostDelegate in insertion order and then emptying the list. Each queued runnable calls
 * showDialogFragmentSafely again, which now commits because the host has resumed. Other lifecycle
 * events are ignored.
 */
package app.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResumeObserver implements LifecycleEventObserver {
    public final DialogHostDelegate host;

    public ResumeObserver(DialogHostDelegate host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        DialogHostDelegate h = this.host;
        if (event == Lifecycle.Event.ON_RESUME) {
            ArrayList runnables = h.delayedRunnables;
            if (!runnables.isEmpty()) {
                Iterator it = runnables.iterator();
                while (it.hasNext()) {
                    DialogHostDelegate.DelayedShowRunnable r = (DialogHostDelegate.DelayedShowRunnable) it.next();
                    ThLogger logger = DialogHostDelegate.log;
                    StringBuilder sb = new StringBuilder("--> onResume, delayRunnable run, tag: ");
                    sb.append(r.tag);
                    logger.logDebug(sb.toString());
                    r.runnable.run();
                }
                // Clearing once after the loop, rather than removing entries one by one, keeps the
                // iteration free of structural changes.
                runnables.clear();
            }
            // The logged size is zero on this path, because the list was either empty or has just
            // been cleared.
            DialogHostDelegate.log.logDebug("onResume, StateSaved: " + h.fragmentManager.isStateSaved() + ", mDelayUntilResumeRunnableList size:" + runnables.size() + ", Owner:" + h.owner.getClass().getSimpleName() + ", activity:" + h.activity.getClass().getSimpleName());
        }
    }
}
