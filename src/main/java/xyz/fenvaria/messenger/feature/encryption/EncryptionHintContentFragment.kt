/*
 * Shows one page of an encryption hint. newInstance stores an EncryptionHintState in the
 * arguments, and onCreateView inflates the binding. onViewCreated then reads the state back and
 * fills the image, title, message and button text from its resource ids. A tap on the button is
 * passed to the parent fragment, with the same state.
 */
package xyz.fenvaria.messenger.feature.encryption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.databinding.FragmentEncryptionHintContentBinding
import xyz.fenvaria.messenger.fragment.BaseAppFragment

import androidx.lifecycle.viewmodel.CreationExtras

class EncryptionHintContentFragment : BaseAppFragment() {

    /**
     * The parent fragment implements this to get button taps; if it does not, taps do nothing.
     */
    interface EncryptionHintContentCallback {

        /**
         * 点击确定按钮回调
         * @param state [EncryptionHintState]
         */
        fun onClickConfirmBtn(state: EncryptionHintState)
    }

    companion object {

        private const val EXTRA_ENCRYPTION_HINT_STATE = "encryption_hint_state"

        fun newInstance(
            state: EncryptionHintState
        ): EncryptionHintContentFragment {
            // The state is kept in the arguments bundle, so the fragment can be re-created with
            // it.
            return EncryptionHintContentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_ENCRYPTION_HINT_STATE, state)
                }
            }
        }
    }

    private var _binding: FragmentEncryptionHintContentBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val mBinding: FragmentEncryptionHintContentBinding
        get() = _binding!!

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEncryptionHintContentBinding.inflate(
            inflater,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one of another type, falls back to ENABLE, so the page still
        // renders.
        val state = arguments?.getSerializable(EXTRA_ENCRYPTION_HINT_STATE)
                as? EncryptionHintState
            ?: EncryptionHintState.ENABLE

        mBinding.run {
            (context ?: return)
                .let { Glide.with(it) }
                .load(state.imgResId)
                .into(ivEncryptionHintContentImg)

            tvEncryptionHintContentTitle.setText(state.titleResId)
            tvEncryptionHintContentMsg.setText(state.msgResId)
            tvEncryptionHintContentBtn.setText(state.btnResId)

            // GONE, unlike INVISIBLE, also removes the arrow's space from the layout.
            ivEncryptionHintContentArrow.visibility =
                if (EncryptionHintState.ENABLE == state) View.VISIBLE else View.GONE

            // The parent is cast when the button is tapped, not when the view is bound.
            cvEncryptionHintContentBtn.setOnClickListener {
                (parentFragment as? EncryptionHintContentCallback)
                    ?.onClickConfirmBtn(state)
            }
        }
    }
}
