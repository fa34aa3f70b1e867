/*
 * Schedules tasks on workers. scheduleDirect builds a new Worker for each call, wraps the task in
 * a ScheduledRunnable tied to that worker, queues it with the nanosecond unit and returns the
 * wrapper as the handle. The wrapper records which thread runs the task and disposes its worker
 * once the task ends, whether it returns or throws. Disposing from inside the running task on an
 * e_2 worker shuts down that worker's executor instead.
 */
package reactive;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;

public abstract class Scheduler {

    public abstract static class Worker implements Disposable {
        public abstract Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit);

        /**
         * Passes no delay amount, only the nanosecond unit, so the subclass decides what that
         * means.
         */
        public void schedule(Runnable runnable) {
            scheduleWithUnit(runnable, TimeUnit.NANOSECONDS);
        }
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        /**
         * Non-null only while run() is executing, so dispose() can tell when a task is disposing
         * itself.
         */
        public Thread runningThread;
        public final Runnable runnable;
        public final Worker worker;

        public ScheduledRunnable(io.reactivex.internal.operators.observable.g_2.b_2 task, Worker worker) {
            this.runnable = task;
            this.worker = worker;
        }

        @Override // disposables.Disposable
        public final void dispose() {
            // When disposed from its own running thread, shut the thread worker's executor down instead
            if (this.runningThread == Thread.currentThread()) {
                Worker currentWorker = this.worker;
                if (currentWorker instanceof io.reactivex.internal.schedulers.e_2) {
                    io.reactivex.internal.schedulers.e_2 threadWorker = (io.reactivex.internal.schedulers.e_2) currentWorker;
                    // The flag b makes the shutdown happen at most once; a second self-dispose
                    // returns without doing anything.
                    if (!threadWorker.b) {
                        threadWorker.b = true;
                        threadWorker.a.shutdown();
                        return;
                    }
                    return;
                }
            }
            // This covers disposal from another thread or on another worker type, and ends the
            // whole worker; every direct task has its own worker, so no other direct task is
            // affected.
            this.worker.dispose();
        }

        @Override // disposables.Disposable
        public final boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override // java.lang.Runnable
        public final void run() {
            this.runningThread = Thread.currentThread();
            try {
                this.runnable.run();
            } finally {
                // Runs in finally, so the worker is released even when the task throws, and the
                // exception still propagates afterward.
                dispose();
                this.runningThread = null;
            }
        }
    }

    static {
        // Long.getLong reads the property in minutes and falls back to 15 when it is absent or
        // cannot be parsed.
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15).longValue());
    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(io.reactivex.internal.operators.observable.g_2.b_2 task) {
        return scheduleDirectWithUnit(task, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirectWithUnit(io.reactivex.internal.operators.observable.g_2.b_2 task, TimeUnit timeUnit) {
        Worker createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(task, createWorker);
        createWorker.scheduleWithUnit(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }
}
