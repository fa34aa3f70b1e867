/*
 * Shows a date-time picker preset from the select_time argument. Cancel just dismisses. Save reads
 * the picker's millisecond value, gives it to the hosting activity if that activity implements the
 * listener, then dismisses.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import xyz.fenvaria.messenger.shared.databinding.DialogFragmentReminderSelectTimeBinding

/** Picks the time of a reminder; save hands it to the host that implements [OnReminderTimeSelectListener]. */
class ReminderSelectTimeDialogFragment : DialogFragment() {

    interface OnReminderTimeSelectListener {
        fun onReminderTimeSelect(setSelectTime: Long)
    }

    companion object {
        const val ARG_SELECT_TIME = "select_time"

        /**
         * Keeping the time in arguments lets the fragment rebuild it after recreation.
         */
        fun newInstance(selectTime: Long) = ReminderSelectTimeDialogFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SELECT_TIME, selectTime) }
        }
    }

    private var _binding: DialogFragmentReminderSelectTimeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFragmentReminderSelectTimeBinding.inflate(inflater, container, false)
        _binding = binding
        // Without the argument, the picker starts at the current time.
        binding.dtpReminderSelectTimePicker.setDefaultMillisecond(
            arguments?.getLong(ARG_SELECT_TIME, System.currentTimeMillis()) ?: System.currentTimeMillis()
        )
        binding.tvReminderSelectTimeCancel.setOnClickListener { dismiss() }
        // Only the activity is asked, not a parent fragment. If the activity does not implement
        // the listener, the choice is dropped, but the dialog still closes.
        binding.tvReminderSelectTimeSave.setOnClickListener {
            (activity as? OnReminderTimeSelectListener)
                ?.onReminderTimeSelect(binding.dtpReminderSelectTimePicker.millisecond)
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
