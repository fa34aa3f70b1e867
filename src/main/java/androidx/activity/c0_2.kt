package androidx.activity

import android.window.OnBackInvokedCallback

/**
 * [OnBackInvokedCallback] that runs the given lambda.
 */
class c0_2(
    val a: () -> Unit,
) : OnBackInvokedCallback {
    /**
     * Every platform back invocation runs a directly, with no enabled check here.
     */
    override fun onBackInvoked() = a()
}
