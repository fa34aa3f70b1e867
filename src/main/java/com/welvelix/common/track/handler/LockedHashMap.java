/*
 * Pairs a raw, untyped HashMap with the read lock of its own ReentrantReadWriteLock; only the read
 * side is kept in a field.
 */
package com.welvelix.common.track.handler;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedHashMap {

    public final Lock readLock;
    public final HashMap map;

    public LockedHashMap() {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        lock.writeLock();
        map = new HashMap();
    }

    public boolean isEmpty() {
        throw null;
    }

}
