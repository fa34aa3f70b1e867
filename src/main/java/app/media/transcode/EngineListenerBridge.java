/*
 * Engine-side listener that holds a transcode task; ProgressRunnable reaches that task's listener
 * through it.
 */
package app.media.transcode;

public final class EngineListenerBridge implements net.ypresto.androidtranscoder.engine.b_2.b_3 {

    public final TranscodeTask task;

    public EngineListenerBridge(TranscodeTask task) {
        this.task = task;
    }
}
