/*
 * Non-cancelable prompt asking the user to add a phone number for group MMS. show() does nothing
 * if a fragment with the same tag already exists. onCreate picks a title-less style and
 * onCreateView inflates the layout. onViewCreated records in Settings that the prompt was shown,
 * logs a view event and wires three buttons, and onStart sets the width. The add button opens
 * GroupPhoneNumberAddDialogFragment with source "upgrade_dialog" and no send-after-set, then this
 * dialog closes.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import analytics.Analytics

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings

class GroupMMSUpgradeDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "GroupMMSUpgradeDialogFragment"

        private fun newInstance() = GroupMMSUpgradeDialogFragment()

        /**
         * A second call while the dialog is still attached is ignored, so two copies never stack.
         */
        fun show(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(TAG)?.let {
                return
            }
            newInstance().let { dialog ->
                dialog.show(fragmentManager, TAG)
            }
        }
    }

    private fun initView(view: View) {
        // Back presses and outside taps cannot dismiss it; only the three buttons can.
        isCancelable = false
        context?.run {
            // remember that the dialog has been shown
            Settings.setValue(this, "shown_group_mms_upgrade_dialog", true)
        }
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        Analytics.getInstance().logEvent("ACT_ShowUpgradeGroupMMS", null)
        val closeIv = view.findViewById<AppCompatImageView>(R.id.iv_group_mms_upgrade_close)
        val addTv = view.findViewById<AppCompatTextView>(R.id.tv_group_mms_upgrade_add)
        val cancelTv = view.findViewById<AppCompatTextView>(R.id.tv_group_mms_upgrade_cancel)

        closeIv.setOnClickListener { onCloseClick(it) }
        addTv.setOnClickListener { onAddNumberClick(it) }
        cancelTv.setOnClickListener { onCancelClick(it) }
    }

    private fun onAddNumberClick(view: View) {
        Analytics.getInstance().logEvent("CLK_AddNumberUpgradeGroup", null)
        activity?.run {
            // Shown on the activity's fragment manager rather than as a child of this dialog, so
            // dismissing this one right after does not remove it.
            GroupPhoneNumberAddDialogFragment.show(this.supportFragmentManager, "upgrade_dialog", false)
        }
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        Analytics.getInstance().logEvent("CLK_CancelUpgradeGroup", null)
        dismissAllowingStateLoss()
    }

    /**
     * Closing logs no analytics event, unlike cancel.
     */
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_group_mms_upgrade, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width becomes 90% of the display width, so 1080 px gives 972, and the height
            // keeps the window's current value.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.9f).toInt(),
                attributes.height
            )
        }
    }
}
