/*
 * Shared callback object whose invocation does nothing, for any () -> Unit parameter.
 */
package xyz.fenvaria.messenger.activity

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
