/*
 * Passes the privacy dialog's agree tap back to the call-info dialog, setting its agreed flag and
 * selecting its checkbox so both match.
 */
package app.dialog3

import xyz.fenvaria.messenger.shared.databinding.DialogRequestCallInfoBinding

class PrivacyPolicyAgreeListener(
    private val dialog: RequestCallInfoDialogFragment,
    private val binding: DialogRequestCallInfoBinding
): PrivacyPolicyDialogFragment.OnAgreeListener {
    override fun onAgree() {
        dialog.agreed = true
        binding.ivNumberLocationCheckButton.isSelected = true
    }
}
