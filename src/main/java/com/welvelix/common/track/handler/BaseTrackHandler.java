/*
 * Skeleton for analytics handlers that buffers events until the concrete backend is ready. init
 * stores the application, calls initialize, then hands a MyRunnable to performInit; running it
 * marks the handler initialized and replays the buffer in arrival order. Until then trackEvent
 * queues events, dropping the oldest once 100 are held. The handler's own monitor guards
 * pendingEvents together with the recheck of initialized, so no event is queued after the replay
 * has drained the list.
 */
package com.welvelix.common.track.handler;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTrackHandler implements TrackHandler {

    // 初始化完成前最多缓存的事件数
    private static final int MAX_SAVE_EVENT_COUNT = 100;

    /**
     * Guarded by synchronized(this); read or change it only while holding that monitor.
     */
    public final ArrayList<QueuedEvent> pendingEvents = new ArrayList<>();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Application application;

    public static final ThLogger logger = new ThLogger("BaseTrackHandler");


    @Override
    public final void init(Application application) {
        this.application = application;
        initialize();
        logger.logDebug("No delay init, performInit right now");
        // Skips performInit when the handler is already initialized, for example when init is
        // called a second time.
        if (!initialized.get()) {
            performInit(new MyRunnable(this));
        }
    }

    @Override
    public final void flush() {
        // Calls only initialize; it does not replay or clear pendingEvents.
        initialize();
    }

    @Override
    public final void trackEvent(String eventName, Map<String, Object> parameters) {
        // initialized only changes from false to true (in MyRunnable), so a true read can send
        // without taking the lock.
        if (initialized.get()) {
            sendEvent(eventName, parameters);
        } else {
            synchronized (this) {
                // Rechecked under the lock because MyRunnable may have set the flag and drained
                // the queue after the first check; queuing at that point would leave the event
                // unsent.
                if (!initialized.get()) {
                    QueuedEvent event = new QueuedEvent(eventName, parameters);
                    // With 100 already queued, event 101 removes index 0, the oldest, then
                    // appends, so the size stays at 100.
                    if (pendingEvents.size() >= MAX_SAVE_EVENT_COUNT) {
                        pendingEvents.remove(0);
                    }
                    pendingEvents.add(event);
                } else {
                    sendEvent(eventName, parameters);
                }
            }
        }
    }

    public abstract void initialize();

    /**
     * Implementations must call runnable.run() for queued events to be sent; until it runs,
     * trackEvent keeps queuing.
     */
    public abstract void performInit(MyRunnable runnable);

    public abstract void sendEvent(String eventName, Map<String, Object> parameters);

    final class MyRunnable implements Runnable {
        private final BaseTrackHandler handler;

        MyRunnable(BaseTrackHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Replay holds the monitor, so trackEvent calls on other threads wait and new events
            // cannot overtake queued ones.
            synchronized (handler) {
                handler.initialized.set(true);
                for (QueuedEvent e : handler.pendingEvents) {
                    handler.sendEvent(e.name, e.params);
                }
                handler.pendingEvents.clear();
            }
        }
    }

    public static final class QueuedEvent {
        public final String name;
        public final Map<String, Object> params;

        public QueuedEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }
}
