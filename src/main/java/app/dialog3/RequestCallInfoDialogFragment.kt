/*
 * Dialog asking to enable caller information, gated on the user ticking an agreement checkbox.
 * Agreement comes either from the checkbox or from agreeing in a child
 * PrivacyPolicyDialogFragment, whose listener sets the same agreed flag. The enable button shows a
 * toast until agreed, then calls the caller-set listener without dismissing.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.blankj.utilcode.util.ScreenUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.databinding.DialogRequestCallInfoBinding

class RequestCallInfoDialogFragment: ThinkDialogFragment() {
    private var binding: DialogRequestCallInfoBinding? = null
    /**
     * Not saved across recreation, so a recreated dialog starts unagreed.
     */
    var agreed = false
    private var timestamp = 0L

    var listener: OnRequestCallInfoListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRequestCallInfoBinding.inflate(inflater, container, false)?.apply {
            // Clears the "call_info_request_dialog_show" flag every time the view is inflated, not
            // only on first show.
            val sp = root.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            sp?.edit()?.apply {
                putBoolean("call_info_request_dialog_show", false)
                apply()
            }

            ivNumberLocationCheckButton.setOnClickListener {
                agreed = !agreed
                // Keeps the checkbox's selected state equal to the flag;
                // PrivacyPolicyAgreeListener only ever sets both to true.
                ivNumberLocationCheckButton.isSelected = agreed
            }

            ivRequestCallInfoClose.setOnClickListener { dismiss() }

            tvPrivacyPolicy?.setOnClickListener {
                val dialog = PrivacyPolicyDialogFragment()
                // Shown with the child fragment manager so the policy dialog belongs to this one.
                dialog.listener = PrivacyPolicyAgreeListener(this@RequestCallInfoDialogFragment, this)
                dialog.show(childFragmentManager, PrivacyPolicyDialogFragment::class.java.simpleName)
            }

            tvRequestCallInfoEnable?.setOnClickListener {
                if(!agreed) {
                    Toast.makeText(requireContext(), R.string.request_confirm_toast, Toast.LENGTH_SHORT).show()
                } else {
                    listener?.onRequestCallInfo()
                }
            }
        }
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCancelable(false)

        val window = dialog.window ?: return
        dialog.setCancelable(false)
        val widthPixels = ScreenUtils.getScreenWidth()
        val width = (widthPixels * 0.9f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    fun interface OnRequestCallInfoListener {
        fun onRequestCallInfo()
    }
}
