/*
 * Marks the given tip as agreed and selects its check image; that image is null until the tip has
 * built its view.
 */
package app.dialog3

/**
 * Agreeing in the policy dialog ticks the number-location tip's check button.
 */
class PrivacyPolicyConfirmListener(
    private val placement: ToggleState
) : PrivacyPolicyDialogFragment.OnAgreeListener {
    override fun onAgree() {
        placement.privacyPolicyAgreed = true
        placement.imageView?.isSelected = true
    }
}
