/*
 * A lazily created singleton map from task id to a weak reference, so listing a task does not keep
 * it alive for the garbage collector.
 */
package app.asynctask;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The TrackedAsyncTasks that have started and not yet finished, by task id.
 */
public final class RunningTaskTracker {

    private static volatile RunningTaskTracker instance;

    /**
     * ConcurrentHashMap, so entries can be added and removed from several threads without locking;
     * it rejects null keys and values.
     */
    public final Map<String, WeakReference<RunningTask>> tasks = new ConcurrentHashMap<>();

    public static RunningTaskTracker getInstance() {
        if (instance == null) {
            synchronized (RunningTaskTracker.class) {
                if (instance == null) {
                    instance = new RunningTaskTracker();
                }
            }
        }
        return instance;
    }
}
