/*
 * Guard helpers for reactive streams code. They check that a scheduler supplier yields a non-null
 * scheduler, hand errors that no subscriber can receive to the current thread's uncaught exception
 * handler, and reject null runnables.
 */
package rxhelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import reactive.TaskScheduler;

public final class RxGuards {
    public static TaskScheduler requireScheduler(Callable<TaskScheduler> schedulerSupplier) {
        // Any throwable from the supplier, including the null check's own NullPointerException,
        // goes through wrapOrThrow. It rethrows errors and runtime exceptions as they are and
        // wraps checked ones in a RuntimeException.
        try {
            TaskScheduler p = schedulerSupplier.call();
            if (p == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            } else {
                return p;
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static void reportUnhandledError(Throwable e) {
        // A null error becomes a NullPointerException that explains the misuse. Types not counted
        // as bugs are wrapped in UndeliverableException, while bug types pass through unchanged.
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!isBug(e)) {
            e = new UndeliverableException((Throwable) e);
        }
        ((Throwable) e).printStackTrace();
        Thread thread = Thread.currentThread();
        // The handler is called directly on the current thread rather than an exception being
        // thrown. If the thread has no handler of its own, getUncaughtExceptionHandler returns its
        // thread group.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, (Throwable) e);
    }

    /**
     * instanceof also matches subclasses, so any subclass of the listed types counts as a bug and
     * is reported unwrapped.
     */
    private static boolean isBug(Throwable error) {
        return error instanceof OnErrorNotImplementedException
                || error instanceof MissingBackpressureException
                || error instanceof IllegalStateException
                || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof CompositeException;
    }

    public static void requireRunnable(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }
}
