package util.random

import kotlin.random.Random

/**
 * Implementation of [Random] that forwards all method calls to the given Java Random-instance,
 * to be provided in the method [delegate].
 */
abstract class DelegatingRandom: kotlin.random.Random() {
    /**
     * For bitCount 8, ushr 24 keeps the top 8 bits (0..255) and (-8) shr 31 is -1, which keeps
     * them all. For 0, the shift count wraps to 0 and the mask is 0.
     */
    final override fun nextBits(bitCount: Int): Int {
        // Keeps the upper bitCount bits of a random int; the mask makes the result 0 when bitCount is 0.
        return (delegate().nextInt().ushr(32 - bitCount)) and (-bitCount).shr(31)
    }

    final override fun nextBoolean(): Boolean {
        return delegate().nextBoolean()
    }

    /**
     * The caller's array is filled in place and the same array is returned.
     */
    final override fun nextBytes(array: ByteArray): ByteArray {
        delegate().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double {
        return delegate().nextDouble()
    }

    final override fun nextFloat(): Float {
        return delegate().nextFloat()
    }

    final override fun nextInt(): Int {
        return delegate().nextInt()
    }

    final override fun nextLong(): Long {
        return delegate().nextLong()
    }

    /**
     * java.util.Random.nextInt(until) throws IllegalArgumentException when until is zero or
     * negative.
     */
    final override fun nextInt(until: Int): Int {
        return delegate().nextInt(until)
    }

    /**
     * [Random]-instance which handles all calls to this delegating random-instance.
     */
    abstract fun delegate(): java.util.Random
}
