package androidx.activity

/**
 * [OnBackPressedCallback] whose [handleOnBackPressed] runs the given lambda.
 */
class e0_2(
    val a: OnBackPressedCallback.() -> Unit,
    enabled: Boolean,
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = a(this)
}
