/*
 * Shows a non-cancelable dialog for typing a quick response, used both to create a new one and to
 * edit an existing one. The companion's show methods pack an id and text into the arguments, with
 * -1 meaning create, and initView reads them back to pick the title, button label and starting
 * text. On confirm, the trimmed text goes to the parent fragment through AddQuickResponseCallback,
 * either as an edit carrying the id or as an add, and then the dialog dismisses itself.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog3.BaseAppDialogFragment as BaseAppDialogFragment2
import com.blankj.utilcode.util.KeyboardUtils
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogQuickResponseEditBinding

class QuickResponseEditDialogFragment : BaseAppDialogFragment2<FragmentActivity>() {

    companion object {
        const val EXTRA_TEMPLATE_ID = "template_id"
        const val EXTRA_TEMPLATE = "template_message"
        const val MAX_INPUT_LENGTH = 100
        const val TAG = "QuickResponseEditDialogFragment"

        /**
         * Does nothing if a fragment tagged TAG is already in this manager, so repeated taps
         * cannot stack two dialogs.
         */
        fun showForCreate(fragmentManager: FragmentManager) {
            val existingDialog = fragmentManager.findFragmentByTag(TAG)
            if (existingDialog != null) {
                return
            }
            // An id of -1 marks create mode, which initView and the confirm handler both check
            // for.
            newInstance(-1L, null).show(fragmentManager, TAG)
        }

        fun showForEdit(fragmentManager: FragmentManager, id: Long, message: String?) {
            val existingDialog = fragmentManager.findFragmentByTag(TAG)
            if (existingDialog != null) {
                return
            }
            newInstance(id, message).show(fragmentManager, TAG)
        }

        /**
         * The arguments Bundle carries the id and text, so a dialog restored by the
         * FragmentManager gets the same mode and starting text back.
         */
        private fun newInstance(id: Long, msg: String?): QuickResponseEditDialogFragment {
            return QuickResponseEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(EXTRA_TEMPLATE_ID, id)
                    putString(EXTRA_TEMPLATE, msg)
                }
            }
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private var mBinding: DialogQuickResponseEditBinding? = null
    /**
     * Inflates on first access and then reuses the same instance, so onCreateView and initView
     * both work on the same views.
     */
    private val binding: DialogQuickResponseEditBinding
        get() {
            if (mBinding == null) {
                mBinding = DialogQuickResponseEditBinding.inflate(layoutInflater)
            }
            return mBinding!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Sets the width to 80% of the screen width and keeps the current height, for example
            // 1080 px gives 864 px; it runs in onStart because the window exists by then.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so only Cancel or a successful
        // confirm dismisses it.
        isCancelable = false
        initView()
    }

    private fun initView() {
        val arguments = arguments
        // Stays -1 when there are no arguments, and the confirm handler captures this value to
        // choose between edit and add.
        var templateId = -1L
        arguments?.run {
            templateId = getLong(EXTRA_TEMPLATE_ID)
            binding.tvQuickResponseTitle.setText(
                if (templateId != -1L) R.string.edit_quick_response else R.string.add_quick_response
            )
            binding.tvQuickResponseAdd.setText(
                if (templateId != -1L) R.string.ok else R.string.add
            )
            val msg = getString(EXTRA_TEMPLATE)
            binding.etQuickResponseMsg.setText(msg)
        }

        binding.etQuickResponseMsg.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(s: Editable) {
                // Shows a toast once the text reaches 100 characters; the text itself is left as
                // typed.
                if (s.length >= MAX_INPUT_LENGTH) {
                    context?.run {
                        Toast.makeText(
                            this,
                            R.string.auto_reply_length_limit,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })

        binding.tvQuickResponseCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etQuickResponseMsg)
            dismissAllowingStateLoss()
        }

        binding.tvQuickResponseAdd.setOnClickListener {
            activity?.run {
                if (!isFinishing && !isDestroyed) {
                    // Strips leading and trailing characters at or below the space character, so
                    // input made only of whitespace counts as empty.
                    val msg = binding.etQuickResponseMsg.text.toString().trim { it <= ' ' }
                    if (msg.isEmpty()) {
                        Toast.makeText(
                            this,
                            R.string.input_not_empty,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // The parent fragment must implement AddQuickResponseCallback, because the
                    // cast is unchecked and would throw otherwise, so the dialog has to be shown
                    // from that fragment's child fragment manager.
                    if (arguments != null && templateId != -1L) {
                        (parentFragment as AddQuickResponseCallback).onEditQuickResponse(
                            templateId, msg
                        )
                    } else {
                        (parentFragment as AddQuickResponseCallback).onAddQuickResponse(msg)
                    }
                    // The keyboard is hidden before dismissing, so it does not stay open after the
                    // dialog is gone.
                    KeyboardUtils.hideSoftInput(binding.etQuickResponseMsg)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    interface AddQuickResponseCallback {
        fun onEditQuickResponse(id: Long, msg: String)
        fun onAddQuickResponse(msg: String)
    }
}
