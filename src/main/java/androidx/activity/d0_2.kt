/*
 * Function object that forwards each invocation to the dispatcher's updateEnabledCallbacks.
 */
package androidx.activity

class d0_2(
    private val receiver: OnBackPressedDispatcher,
) : () -> Unit {
    override fun invoke() = receiver.updateEnabledCallbacks()
}
