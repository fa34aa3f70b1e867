/*
 * Holds only the nested Priority enum, with High, Normal and Low.
 */
package com.welvelix.common;

/** Task priorities; each picks one of the ThreadPools executors. */
public final class ThThread {
    public enum Priority {
        High,
        Normal,
        Low
    }
}
