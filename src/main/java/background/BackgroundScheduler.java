/*
 * Shared io scheduler, whose thread pool grows on demand for blocking disk and network work.
 */
package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The Rx scheduler that social-hub screens load their data on, off the main thread. */
public final class BackgroundScheduler {
    public static final Scheduler scheduler = Schedulers.io();
}
