/*
 * Creates three shared executors when the class loads. They have the same sizing and queueing and
 * differ only in the priority and name prefix given to their threads. Callers choose a pool by
 * urgency and submit to the public static field directly. Nothing here shuts the pools down.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    public static final ThreadPoolExecutor highPriorityPool;
    public static final ThreadPoolExecutor normalPriorityPool;
    public static final ThreadPoolExecutor lowPriorityPool;

    static {
        // All three pools are sized from the core count: with 4 processors, each pool keeps 5 core
        // threads and allows up to 9.
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        // The queue is unbounded, so a ThreadPoolExecutor adds threads past the core size only
        // when an offer to the queue fails, which cannot happen here. Extra tasks wait instead,
        // and the one-second keep-alive applies only to threads above the core size.
        highPriorityPool = new ThreadPoolExecutor(
                availableProcessors + 1,
                availableProcessors * 2 + 1,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    // Each factory has its own counter starting at 1, so thread names run High #1,
                    // High #2 and so on, separately for each pool.
                    public final AtomicInteger threadCounter = new AtomicInteger(1);

                    @NonNull
                    public final Thread newThread(@NonNull Runnable aRunnable) {
                        final Thread thread = new Thread(aRunnable, "ThreadPools:High #" + threadCounter.getAndIncrement());
                        thread.setPriority(Thread.MAX_PRIORITY);
                        return thread;
                    }
                });
        normalPriorityPool = new ThreadPoolExecutor(
                availableProcessors + 1,
                availableProcessors * 2 + 1,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    public final AtomicInteger threadCounter = new AtomicInteger(1);

                    @NonNull
                    public final Thread newThread(@NonNull Runnable aRunnable) {
                        final Thread thread = new Thread(aRunnable, "ThreadPools:Normal #" + threadCounter.getAndIncrement());
                        thread.setPriority(Thread.NORM_PRIORITY);
                        return thread;
                    }
                });
        lowPriorityPool = new ThreadPoolExecutor(
                availableProcessors + 1,
                availableProcessors * 2 + 1,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    public final AtomicInteger threadCounter = new AtomicInteger(1);

                    @NonNull
                    public final Thread newThread(@NonNull Runnable aRunnable) {
                        final Thread thread = new Thread(aRunnable, "ThreadPools:Low #" + threadCounter.getAndIncrement());
                        thread.setPriority(Thread.MIN_PRIORITY);
                        return thread;
                    }
                });
    }
}
