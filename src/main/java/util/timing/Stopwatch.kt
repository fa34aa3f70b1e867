/*
 * Exposes elapsed time in nanoseconds through one method for implementers.
 */
package util.timing

interface Stopwatch {
    fun elapsedNanos(): Long
}
