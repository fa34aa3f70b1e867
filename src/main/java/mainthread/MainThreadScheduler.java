/*
 * Wraps the main looper's Handler as an Rx Scheduler once, when the class loads. Every get()
 * therefore returns the same instance, and each scheduled task is posted to the main thread's
 * message queue.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The Rx scheduler that runs work on the app's main (UI) thread. */
public final class MainThreadScheduler {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

    public static Scheduler get() {
        return MAIN;
    }
}
