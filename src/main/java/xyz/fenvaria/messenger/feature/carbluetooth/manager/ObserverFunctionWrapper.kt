/*
 * Adapts a Kotlin lambda into a LiveData Observer. Equality and hash come from the wrapped
 * function, so two wrappers around the same function instance compare equal wherever observers are
 * matched with equals.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
}
