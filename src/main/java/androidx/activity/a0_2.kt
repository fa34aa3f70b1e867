package androidx.activity

/**
 * Clears the dispatcher's current callback and cancels the back gesture on the
 * last enabled callback.
 */
class a0_2(
    private val dispatcher: OnBackPressedDispatcher,
) : () -> Unit {
    /**
     * Runs on the thread that invokes it; both steps happen on every call.
     */
    override fun invoke() {
        run {
            // This is cleared before any callback is told, so a callback never sees the old value.
            dispatcher.d = null
        }
        // Only the last enabled callback in c is cancelled; if none is enabled, nothing is
        // notified.
        val callback = dispatcher.c.lastOrNull { it.isEnabled }
        if (callback != null) {
            callback.handleOnBackCancelled()
        }
    }
}
