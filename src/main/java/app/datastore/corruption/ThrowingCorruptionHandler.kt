/*
 * Rethrows each CorruptionException it is handed instead of producing replacement data.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

class ThrowingCorruptionHandler<T> : a_2<T> {
    override fun a(e: CorruptionException): T = throw e
}
