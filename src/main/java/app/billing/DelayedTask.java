/*
 * Stores a task, a fixed one-second delay and a scheduled flag, with a Handler bound to the
 * creating thread's Looper, which must exist.
 */
package app.billing;

import android.os.Handler;

public final class DelayedTask {

    public final long delayMillis = 1000;
    public final Runnable task;
    public final Handler handler;
    public boolean scheduled = false;

    public DelayedTask(Runnable action) {
        this.handler = new Handler();
        this.task = action;
    }

}
