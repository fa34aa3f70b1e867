/*
 * Runnable that passes its one WorkSpec to the tracker's scheduler as a single-element array,
 * after a call on androidx.work.Logger with a message naming the spec id.
 */
package work.delay;

import androidx.work.Logger;

import model.WorkSpec;

public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public DelayedWorkRunnable(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger.get().a(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.workSpec.id));
        this.tracker.scheduler.schedule(new WorkSpec[]{this.workSpec});
    }
}
