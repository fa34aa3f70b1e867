/*
 * Recovers from a CorruptionException by returning whatever the supplied function builds from that
 * exception.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

class FunctionCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T,
) : a_2<T> {
    override fun a(exception: CorruptionException): T =
        produceNewData(exception)
}
