/*
 * Confirmation dialog for deleting one reminder. newInstance stores the reminder id in the
 * arguments, onCreateView inflates the binding and wires the two buttons, and onStart sizes the
 * window. Pressing delete reads the id back and passes it to the host activity and the parent
 * fragment, whichever implement OnReminderDeleteListener, then dismisses. Cancel only dismisses.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ScreenUtils

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.DialogFragmentDeleteReminderBinding

class DeleteReminderConfirmDialogFragment : DialogFragment() {

    companion object {
        const val ARG_REMINDER_ID = "reminder_id"

        const val TAG = "DeleteReminderConfirmDialogFragment"

        /**
         * Defaults to -1 when no id is supplied, and that value reaches the listener unchanged.
         */
        fun newInstance(reminderId: Long = -1L) = DeleteReminderConfirmDialogFragment().apply {
            val bundle = Bundle().apply {
                this.putLong(ARG_REMINDER_ID, reminderId)
            }
            this.arguments = bundle
        }
    }

    private var _binding: DialogFragmentDeleteReminderBinding? = null

    /**
     * Valid only after onCreateView has inflated the binding; reading it earlier throws.
     */
    private val mBinding : DialogFragmentDeleteReminderBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentDeleteReminderBinding.inflate(inflater, container, false)
        initView()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val screenWith = ScreenUtils.getScreenWidth()
            // The width is 85% of the screen, so 1080 px gives 918, and the height wraps the
            // content.
            this.setLayout((screenWith * 0.85F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    /**
     * Null only when no arguments were set; otherwise the stored id, or -1 if the key is absent.
     */
    private fun getReminderIdFromBundle(): Long? {
        return arguments?.getLong(ARG_REMINDER_ID, -1L)
    }

    private fun initView() {
        mBinding.tvReminderDelete.setOnClickListener { onDeleteClick(it) }
        mBinding.tvReminderCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun onDeleteClick(view: View) {
        val callback = activity
        // Both the activity and the parent fragment are checked, so each one that implements the
        // listener gets the call.
        if (callback is OnReminderDeleteListener) {
            callback.onDeleteReminder(getReminderIdFromBundle())
        }

        val parenCallback = parentFragment
        if (parenCallback is OnReminderDeleteListener) {
            parenCallback.onDeleteReminder(getReminderIdFromBundle())
        }

        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    interface OnReminderDeleteListener {
        fun onDeleteReminder(reminderId: Long?)
    }
}
