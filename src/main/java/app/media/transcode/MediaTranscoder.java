/*
 * Holds the shared transcoder's worker pool and the listener interface through which a task
 * reports progress and its completed, canceled or failed outcome.
 */
package app.media.transcode;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs transcoding work on a single worker thread.
 */
public final class MediaTranscoder {

    public interface TranscodeListener {
        void onTranscodeProgress(double progress);
        void onTranscodeCompleted();
        void onTranscodeCanceled();
        void onTranscodeFailed(Exception exception);
    }

    /**
     * Volatile so that a value written by one thread is seen by the others.
     */
    public static volatile MediaTranscoder instance;

    public final ThreadPoolExecutor executor;

    public MediaTranscoder() {
        // A core size of 0 and a maximum of 1 with an unbounded queue give one thread that runs
        // jobs in order and exits after 60 idle seconds; extra jobs wait in the queue instead of
        // starting threads.
        executor = new ThreadPoolExecutor(0, 1,
                60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new TranscoderThreadFactory());
    }

}
