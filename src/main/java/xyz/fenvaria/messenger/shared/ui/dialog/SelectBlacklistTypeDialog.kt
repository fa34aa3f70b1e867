/*
 * Lists every BlacklistType and preselects the type already stored for the numbers in the
 * phone_numbers argument. Row clicks from the adapter update selectedType. The report button hands
 * that type to the host activity, while the cancel-report button deletes the blacklist entries and
 * unblocks the matching conversation itself. All three buttons are wired to static companion
 * handlers that take the dialog, and each ends with dismissAllowingStateLoss.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ScreenUtils

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.adapter.SelectBlacklistTypeAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType
import xyz.fenvaria.messenger.shared.databinding.DialogSelectSpamTypeBinding

/**
 * Chooses the spam type of a blacklisted number: report it under the chosen type (handed to the
 * host's [SelectBlacklistTypeListener]) or cancel the report, which takes the number off the
 * blacklist and unblocks its conversation.
 */
class SelectBlacklistTypeDialog : DialogFragment(),
    SelectBlacklistTypeAdapter.SelectBlacklistTypeClickListener {

    private var _binding: DialogSelectSpamTypeBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val mBinding: DialogSelectSpamTypeBinding
        get() = _binding!!

    /**
     * Entries are in declaration order, so an entry's index here is its adapter position.
     */
    private val blacklistTypes = ArrayList(BlacklistType.entries)
    /**
     * Starts on the first type, so confirming without a click still reports a type.
     */
    private var selectedType: BlacklistType = blacklistTypes[0]

    /**
     * An empty string when the dialog was created without show().
     */
    private val phoneNumbers: String
        get() = arguments?.getString(ARG_PHONE_NUMBERS) ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectSpamTypeBinding.inflate(inflater, container, false)
        initView()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Sized once the window exists: 85% of the screen width (for example, 1080 px gives 918
        // px), over a transparent window background.
        dialog?.window?.run {
            val screenWidth = ScreenUtils.getScreenWidth()
            this.setLayout((screenWidth * 0.85F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            this.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        // The number's current type is shown chosen; a number without one starts on the first.
        val currentType = BlacklistType.fromId(
            DataSource.getBlacklistByNumber(requireContext(), phoneNumbers).blacklistType
        )
        val adapter = SelectBlacklistTypeAdapter(this)
        adapter.setData(blacklistTypes)
        if (currentType != null) {
            selectedType = currentType
            // Points the adapter at the stored type's row, so the list and selectedType agree.
            adapter.setCurrentPosition(blacklistTypes.indexOf(currentType))
        }
        mBinding.rvSelectBlacklistTypeView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSelectBlacklistTypeView.adapter = adapter
        mBinding.tvSelectBlacklistTypeCancel.setText(R.string.cancel_report_spam)
        mBinding.tvSelectBlacklistTypeReportSpam.setText(R.string.report_spam)
        mBinding.ivSelectBlacklistTypeTop.setOnClickListener { handleDismissClick(this, it) }
        mBinding.tvSelectBlacklistTypeCancel.setOnClickListener { handleCancelReportSpamClick(this, it) }
        mBinding.tvSelectBlacklistTypeReportSpam.setOnClickListener { handleConfirmClick(this, it) }
    }

    /**
     * Only records the choice; nothing is reported until the report button is pressed.
     */
    override fun onClick(blacklistType: BlacklistType, position: Int) {
        selectedType = blacklistType
    }

    interface SelectBlacklistTypeListener {
        fun onSelectType(blacklistType: BlacklistType)
    }

    companion object {
        private const val ARG_PHONE_NUMBERS = "phone_numbers"
        const val TAG = "SelectBlacklistTypeDialog"

        /**
         * The numbers travel in the arguments, so they survive recreation of the dialog.
         */
        fun show(fragmentManager: FragmentManager, phoneNumbers: String) {
            val dialog = SelectBlacklistTypeDialog()
            dialog.arguments = Bundle().apply { putString(ARG_PHONE_NUMBERS, phoneNumbers) }
            dialog.show(fragmentManager, TAG)
        }

        /** Report spam: the host gets the chosen type. */
        @JvmStatic
        fun handleConfirmClick(dialog: SelectBlacklistTypeDialog, view: View) {
            (dialog.activity as? SelectBlacklistTypeListener)?.onSelectType(dialog.selectedType)
            // Allowing state loss means dismissing after the host has saved its state does not
            // throw.
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun handleDismissClick(dialog: SelectBlacklistTypeDialog, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        /** Not spam: the number leaves the blacklist and its conversation is unblocked. */
        @JvmStatic
        fun handleCancelReportSpamClick(dialog: SelectBlacklistTypeDialog, view: View) {
            val context = view.context
            val phoneNumbers = dialog.phoneNumbers
            // The blacklist is cleared even when no conversation exists for the numbers; in that
            // case only the unblock is skipped. The host listener is not told either way.
            DataSource.deleteBlacklistByPhoneNumbers(context, phoneNumbers)
            DataSource.findConversationId(context, phoneNumbers)?.let {
                DataSource.unBlockConversation(context, it)
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
