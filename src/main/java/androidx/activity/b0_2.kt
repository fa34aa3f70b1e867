/*
 * Function object whose invocation calls the dispatcher's c method.
 */
package androidx.activity

class b0_2(
    private val dispatcher: OnBackPressedDispatcher,
) : () -> Unit {
    override fun invoke() {
        run {
            dispatcher.c()
        }
    }
}
