/*
 * Shows a non-cancelable bottom sheet that walks the user through three encryption hint pages in a
 * ViewPager2. Pages change only in code. Each page's confirm button reports its
 * EncryptionHintState to onClickConfirmBtn, which moves forward or finishes. The close icon goes
 * through onCloseClick, which steps back or dismisses, and the icon switches between a close mark
 * and a back arrow to match. Outcomes go through EncryptionHintCallback to the host activity and
 * the parent fragment, whichever implements it.
 */
package xyz.fenvaria.messenger.feature.encryption

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import analytics.Analytics

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogFragmentEncryptionHintBinding

class EncryptionHintDialogFragment : BottomSheetDialogFragment(),
    EncryptionHintContentFragment.EncryptionHintContentCallback {
    companion object {
        private const val TAG = "EncryptionHintDialogFragment"
        fun newInstance(): EncryptionHintDialogFragment {
            return EncryptionHintDialogFragment()
        }

        fun showIfNeeded(context: Context, fragmentManager: FragmentManager) {
            // Skips showing when a fragment with this tag is already added, so repeated calls do
            // not stack dialogs.
            if (null != fragmentManager.findFragmentByTag(TAG)) {
                return
            }
            val fragment = newInstance()
            fragment.show(fragmentManager, TAG)
        }

        // Closes the dialog on the first page, otherwise steps back one page.
        private fun onCloseClick(
            binding: DialogFragmentEncryptionHintBinding,
            fragment: EncryptionHintDialogFragment,
            view: View
        ) {
            when (binding.vpEncryptionHint.currentItem) {
                0 -> {
                    // Closing from the first page counts as declining, so the activity and the
                    // parent fragment are each notified if they implement the callback, and then
                    // the dialog is dismissed without needing saved state.
                    Analytics.getInstance().sendEvent("CLK_CloseSmsEncryptDialog", null)
                    when (val activity = fragment.activity) {
                        is EncryptionHintCallback -> activity.onDisagreeSmsEncrypt()
                    }

                    when (val activity = fragment.parentFragment) {
                        is EncryptionHintCallback -> activity.onDisagreeSmsEncrypt()
                    }
                    fragment.dismissAllowingStateLoss()
                }
                1 -> {
                    // Back on the first page, the icon closes the dialog again instead of stepping
                    // back.
                    binding.ivEncryptionHintClose.setImageResource(R.drawable.ic_vector_close)
                    binding.vpEncryptionHint.currentItem = 0

                }
                2 -> {
                    binding.ivEncryptionHintClose.setImageResource(R.drawable.th_ic_vector_arrow_back)
                    binding.vpEncryptionHint.currentItem = 1

                }
            }

        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading mBinding outside that window
     * throws.
     */
    private var _binding: DialogFragmentEncryptionHintBinding? = null
    private val mBinding
        get() = _binding!!

    /**
     * Called by the page fragments' confirm buttons. ENABLE advances to page 1, INVITE advances to
     * page 2 and reports the invite, and DONE reports enabling and closes the dialog.
     */
    override fun onClickConfirmBtn(state: EncryptionHintState) {
        when (state) {
            EncryptionHintState.ENABLE -> {
                mBinding.ivEncryptionHintClose.setImageResource(R.drawable.th_ic_vector_arrow_back)
                mBinding.vpEncryptionHint.currentItem = 1
            }
            EncryptionHintState.INVITE -> {
                mBinding.ivEncryptionHintClose.setImageResource(R.drawable.th_ic_vector_arrow_back)
                mBinding.vpEncryptionHint.currentItem = 2
                when (val activity = this.activity) {
                    is EncryptionHintCallback -> activity.onInviteSmsEncrypt()
                }
                when (val activity = this.parentFragment) {
                    is EncryptionHintCallback -> activity.onInviteSmsEncrypt()
                }

            }
            EncryptionHintState.DONE -> {
                when (val activity = this.activity) {
                    is EncryptionHintCallback -> activity.onEnableSmsEncrypt()
                }
                when (val activity = this.parentFragment) {
                    is EncryptionHintCallback -> activity.onEnableSmsEncrypt()
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Implemented by the host activity or parent fragment to learn the user's choice; each event
     * reaches both if both implement it.
     */
    interface EncryptionHintCallback {
        fun onInviteSmsEncrypt()
        fun onEnableSmsEncrypt()
        fun onDisagreeSmsEncrypt()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            xyz.fenvaria.messenger.shared.R.style.CustomBottomSheetDialogTheme
        )
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentEncryptionHintBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().sendEvent("CLK_ShowSmsEncryptDialog", null)
        // Back presses and outside taps cannot dismiss the sheet, so leaving goes through the
        // close icon on the first page or the final confirm.
        this.isCancelable = false
        // Clears the default bottom sheet container background so the layout's own background
        // shows.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(
                android.R.color.transparent
            )
        val binding = mBinding
        binding.ivEncryptionHintClose.setOnClickListener { onCloseClick(binding, this, it) }
        // Swiping is off, so the page changes only through the buttons, which also update the
        // close icon.
        mBinding.vpEncryptionHint.isUserInputEnabled = false
        // All three pages stay alive off screen, and the pager saves no state of its own.
        mBinding.vpEncryptionHint.offscreenPageLimit = 3
        mBinding.vpEncryptionHint.isSaveEnabled = false
        mBinding.vpEncryptionHint.adapter = EncryptionHintContentAdapter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding reference is dropped, while mBinding can
        // still be read.
        mBinding.vpEncryptionHint.adapter = null
        _binding = null
    }
}
