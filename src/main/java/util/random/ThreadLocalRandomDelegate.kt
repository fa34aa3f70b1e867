package util.random

import java.util.Random

/**
 * Random forwarder.
 * It uses java.util.Random, but ensures different threads use different Random instances.
 */
class ThreadLocalRandomDelegate : DelegatingRandom() {

    @JvmField
    val storage = RandomStorage()

    override fun delegate(): Random {
        return storage.get()
    }

    /**
     * Each thread gets its own Random, created the first time that thread calls get().
     */
    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

}
