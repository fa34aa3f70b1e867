package util.timing

/**
 * The four pool slots each hold a ThreadLocal that starts empty.
 */
object ThreadLocalPool {

    const val DEFAULT_INDEX = 0

    // Created on initialization, not read anywhere else
    private val pools = Array<ThreadLocal<*>?>(4) { ThreadLocal<Any?>() }
}
