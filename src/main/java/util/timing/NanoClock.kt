package util.timing

/**
 * Measures nanoseconds elapsed since this object was initialized.
 */
object NanoClock : Clock {
    /**
     * The start time is fixed when the object first initializes, so readings count from that
     * moment.
     */
    private val startNanos = System.nanoTime()

    const val defaultFlags: Int = 0

    fun elapsedNanos(): Long =
        System.nanoTime() - startNanos
}
