/*
 * Bottom sheet that logs "ACT_SuccessMarkAllAsRead" when its view is created and records the show
 * time under "shown_mark_unread_message_time" in the "app_config" preferences. Both the close icon
 * and the detail text only dismiss it. The binding is valid only between onCreateView and
 * onDestroyView, which clears it.
 */
package app.dialog3

import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.fenvaria.messenger.databinding.DialogFragmentMarkUnreadBinding
import xyz.fenvaria.messenger.shared.R

class MarkUnreadDialogFragment: BottomSheetDialogFragment() {
    private var binding: DialogFragmentMarkUnreadBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentMarkUnreadBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().sendEvent("ACT_SuccessMarkAllAsRead", null)

        binding!!.ivMarkUnreadClose.setOnClickListener { dismiss() }
        binding!!.tvMarkUnreadDetail.setOnClickListener { dismiss() }

        context?.let {
            // Stored each time the view is created, so a recreated sheet overwrites the earlier
            // time; apply() writes in the background.
            val now = System.currentTimeMillis()
            it.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putLong("shown_mark_unread_message_time", now)
                apply()
            }
        }
    }
}
