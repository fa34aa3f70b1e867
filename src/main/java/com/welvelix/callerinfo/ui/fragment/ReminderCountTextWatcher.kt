/*
 * Keeps the reminder length counter and the save button's selected state in step with the
 * description field as the user types.
 */
package com.welvelix.callerinfo.ui.fragment

import android.text.Editable
import android.text.TextWatcher

import com.welvelix.callerinfo.databinding.FragmentReminderCallInfoBinding

class ReminderCountTextWatcher(
    private val binding: FragmentReminderCallInfoBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Eight characters, for example, show as 8/50.
        binding.tvCallerReminderCount.text = "${s?.length}/50"
        binding.cvCallerReminderSave.isSelected = !(s.isNullOrEmpty())
    }
}
