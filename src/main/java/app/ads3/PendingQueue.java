/*
 * Lazily created, double-checked singleton that exposes a shared list of objects; getItems returns
 * a snapshot copy, so callers can iterate over it without seeing later changes.
 */
package app.ads3;

import app.concurrent.ThLogger;

import java.util.ArrayList;
import java.util.LinkedList;

public final class PendingQueue {

    private static final String xorKey = ThLogger.xorKey;

    public static volatile PendingQueue instance;

    /**
     * Static, so the list is shared across the class and not tied to the singleton instance.
     */
    public static final LinkedList<Object> items = new LinkedList<>();

    public static PendingQueue getInstance() {
        if (instance == null) {
            synchronized (PendingQueue.class) {
                if (instance == null) {
                    instance = new PendingQueue();
                }
            }
        }
        return instance;
    }

    public final synchronized ArrayList<Object> getItems() {
        return new ArrayList<>(items);
    }
}
