/*
 * Bottom sheet asking the user to make the app the default SMS app. When its view is created, it
 * logs analytics events, fills a vertical list with three fixed feature strings, and stores the
 * current time under "shown_prompt_default_sms_time" in "app_config". The set button closes the
 * sheet and calls the hosting activity if that activity implements OnSetDefaultSmsListener. The
 * binding lives only from onCreateView to onDestroyView, so the binding!! uses are valid only in
 * that span.
 */
package app.dialog3

import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvelix.ui.adapter.FeatureListAdapter
import xyz.fenvaria.messenger.databinding.DialogFragmentPromptDefaultSmsBinding
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class DefaultSmsPromptDialogFragment : BottomSheetDialogFragment() {
    /**
     * Null outside the view's lifetime; it is cleared in onDestroyView so the fragment holds no
     * stale views.
     */
    private var binding: DialogFragmentPromptDefaultSmsBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPromptDefaultSmsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().sendEvent("ACT_ShowSetDefaultDialog", null)

        binding!!.ivPromptDefaultSmsClose.setOnClickListener { dismiss() }

        binding!!.rvPromptDefaultSms.let {
            Analytics.getInstance().sendEvent("CLK_ALLOW_SET_DEFAULT_DIALOG", null)
            // List setup is skipped when the RecyclerView has no context.
            it.context?.also { context ->
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val itemDecoration = ColorDividerItemDecoration(
                    0, it.resources.getDimensionPixelSize(R.dimen.dp_8), 0, 0)
                it.addItemDecoration(itemDecoration)

                val list = mutableListOf<FeatureListAdapter.Item>()
                list.add(FeatureListAdapter.Item(R.string.feature_prompt_default_sms_1))
                list.add(FeatureListAdapter.Item(R.string.feature_prompt_default_sms_2))
                list.add(FeatureListAdapter.Item(R.string.feature_prompt_default_sms_3))
                val adapter = FeatureListAdapter(list)
                it.adapter = adapter
            }
        }

        binding!!.tvPromptDefaultSmsSet.setOnClickListener {
            dismiss()
            (activity as? OnSetDefaultSmsListener)?.onSetDefaultSms()
        }
        binding!!.tvPromptDefaultSmsCancel.setOnClickListener { dismiss() }

        context?.let {
            // Written on every view creation, including recreation, with apply() saving in the
            // background.
            val now = System.currentTimeMillis()
            it.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putLong("shown_prompt_default_sms_time", now)
                apply()
            }
        }
    }

    fun interface OnSetDefaultSmsListener {
        fun onSetDefaultSms()
    }
}
