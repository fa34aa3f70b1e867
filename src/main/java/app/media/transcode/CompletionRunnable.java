/*
 * Delivers a transcode task's final outcome to its listener: completion when no error was given,
 * otherwise cancellation or failure depending on the task's stored future.
 */
package app.media.transcode;

import java.util.concurrent.Future;

public final class CompletionRunnable implements Runnable {

    public final TranscodeTask task;

    public final Exception error;

    public CompletionRunnable(TranscodeTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == null) {
            task.listener.onTranscodeCompleted();
        } else {
            // An error alone cannot tell cancellation from failure, so the future is checked; if
            // it is unset or not cancelled, the error is reported as a failure.
            Future<?> future = task.futureRef.get();
            if (future != null && future.isCancelled()) {
                task.listener.onTranscodeCanceled();
            } else {
                task.listener.onTranscodeFailed(error);
            }
        }
    }
}
