/*
 * Passes one progress value to the listener of the task behind an engine bridge, packaged as a
 * runnable to be run wherever it is posted.
 */
package app.media.transcode;

public final class ProgressRunnable implements Runnable {

    public final EngineListenerBridge bridge;

    public final double progress;

    public ProgressRunnable(EngineListenerBridge bridge, double progress) {
        this.bridge = bridge;
        this.progress = progress;
    }

    @Override
    public void run() {
        bridge.task.listener.onTranscodeProgress(progress);
    }
}
