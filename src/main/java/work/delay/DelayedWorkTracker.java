/*
 * Holds the scheduler that DelayedWorkRunnable hands work to, a handler object and an initially
 * empty raw HashMap of runnables. Its TAG is shared with DelayedWorkRunnable.
 */
package work.delay;

import androidx.appcompat.app.b0_2;
import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final b0_2 handler;
    public final HashMap runnables;

    public DelayedWorkTracker(WorkScheduler workScheduler, b0_2 handler) {
        this.scheduler = workScheduler;
        this.handler = handler;
        this.runnables = new HashMap<>();
    }
}
