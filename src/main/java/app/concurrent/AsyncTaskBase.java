/*
 * Requests a logger from ThLogger when the class loads; it has no other behavior.
 */
package app.concurrent;

public final class AsyncTaskBase<ReturnValue, Task> {
    static {
        ThLogger.forClass(AsyncTaskBase.class);
    }
}
