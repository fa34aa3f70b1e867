/*
 * Holds a mutable, directly exposed list of cache entries.
 */
package app.collections

import java.util.ArrayList

class CacheIndex {
    @JvmField
    val entries = ArrayList<CacheEntry>()
}
