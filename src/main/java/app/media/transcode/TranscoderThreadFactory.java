/*
 * Creates worker threads that all share the name MediaTranscoder-Worker, so transcoder threads can
 * be told apart from others.
 */
package app.media.transcode;

import java.util.concurrent.ThreadFactory;

public final class TranscoderThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable command) {
        return new Thread(command, "MediaTranscoder-Worker");
    }
}
