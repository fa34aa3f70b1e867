/*
 * Non-cancelable dialog that collects the user's phone number. show() creates it only when no
 * fragment with its tag exists, and it stores the caller's source label and a send-after-set flag
 * in the arguments. Cancel logs the source and dismisses. Confirm logs the source, checks the
 * trimmed input, saves it to Settings, passes the stored flag to a parent fragment that implements
 * GroupPhoneNumberAddCallback, then dismisses. Invalid input shows a toast and keeps the dialog
 * open.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import analytics.Analytics

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

class GroupPhoneNumberAddDialogFragment : DialogFragment() {
    companion object {
        private const val TAG = "GroupPhoneNumberAddDialogFragment"

        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_IS_NEED_SEND_AFTER_SET = "is_need_send_after_set"

        /**
         * Keeping source and flag in the arguments means they survive fragment recreation and are
         * read back at click time.
         */
        private fun newInstance(source: String, isNeedSendAfterSet: Boolean) =
            GroupPhoneNumberAddDialogFragment().apply {
                arguments = Bundle().also { args ->
                    args.putString(EXTRA_SOURCE, source)
                    args.putBoolean(EXTRA_IS_NEED_SEND_AFTER_SET, isNeedSendAfterSet)
                }
            }

        fun show(fragmentManager: FragmentManager, source: String, isNeedSendAfterSet: Boolean) {
            fragmentManager.findFragmentByTag(TAG)?.let {
                return
            }
            newInstance(source, isNeedSendAfterSet).let { dialog ->
                dialog.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Assigned in initView from the inflated layout, and null before onViewCreated runs.
     */
    private var etPhoneNumber: AppCompatEditText? = null
    private var tvCancel: AppCompatTextView? = null
    private var tvConfirm: AppCompatTextView? = null

    private fun initView(view: View) {
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        etPhoneNumber = view.findViewById(R.id.et_group_phone_number_add)
        tvCancel = view.findViewById(R.id.tv_group_phone_number_add_cancel)
        tvConfirm = view.findViewById(R.id.tv_group_phone_number_add_confirm)
        tvCancel?.setOnClickListener { onCancelClick(it) }
        tvConfirm?.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        val map = HashMap<String, Any>()
        // Falls back to "unknown" when the key is missing or no arguments were set.
        map["source"] = arguments?.getString(EXTRA_SOURCE, "unknown") ?: "unknown"
        Analytics.getInstance().logEvent("CLK_CancelAddPhoneNumber", map)

        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        val map = HashMap<String, Any>()
        map["source"] = arguments?.getString(EXTRA_SOURCE, "unknown") ?: "unknown"
        Analytics.getInstance().logEvent("CLK_AddPhoneNumber", map)

        // When the fragment is detached and has no context, the click does nothing further.
        context?.let { context ->
            val number = etPhoneNumber?.text.toString().trim()
            // Empty input, or text that PhoneNumbersUtils rejects, returns early without saving,
            // so the user can correct it.
            if (number.isNullOrEmpty() || !PhoneNumbersUtils.isValidString(number)) {
                Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                return
            }
            // Saved before the callback runs, so the parent can read the new number when it is
            // notified.
            Settings.setValue(context, "user_set_phone_number", number)
            (parentFragment as? GroupPhoneNumberAddCallback)?.onUserPhoneNumberAdded(
                arguments?.getBoolean(EXTRA_IS_NEED_SEND_AFTER_SET, false) ?: false
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Implemented by the hosting parent fragment, which receives the flag that was passed to
     * show().
     */
    interface GroupPhoneNumberAddCallback {
        fun onUserPhoneNumberAdded(isNeedSendAfterSet: Boolean)
    }

    private fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_group_phone_number_add, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 85% of the display width, so 1080 px gives 918, and the height keeps
            // the current value.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.85f).toInt(),
                attributes.height
            )
        }
    }
}
