/*
 * Bottom-anchored dialog asking the user to allow exact reminder alarms. onCreateView inflates the
 * binding and wires the close and allow controls. onStart stretches the window to full width at
 * the bottom with a transparent background. Allow logs an event, notifies the host activity and
 * the parent fragment if either implements OnRequestReminderExactPermissionListener, then
 * dismisses. Close only logs and dismisses.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import analytics.Analytics

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.DialogReminderSetExactPermissionBinding

class ReminderRequestPermissionDialogFragment : DialogFragment() {

    private var _binding: DialogReminderSetExactPermissionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReminderSetExactPermissionBinding.inflate(inflater, container, false)
        initView()
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to size, so the method stops here.
        val dialog = this.dialog ?: return
        val window = dialog.window!!
        val wlp = window.attributes

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Gravity can only be set through the attributes; setLayout below applies the same width
        // and height again.
        wlp.gravity = Gravity.BOTTOM

        window.attributes = wlp
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        val width = WindowManager.LayoutParams.MATCH_PARENT
        window.setLayout(width, height)
        window.setBackgroundDrawableResource(R.color.transparent)
    }


    /**
     * Reading this before onCreateView assigns _binding throws.
     */
    val mBinding: DialogReminderSetExactPermissionBinding
        get() = _binding!!


    private fun initView() {
        mBinding.run {
            ivReminderPermissionClose.setOnClickListener { onCloseClick(it) }
            cvReminderPermissionAllow.setOnClickListener { onAllowClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        Analytics.getInstance().logEvent("CLK_CloseReminderAlarmPermission", null)
        dismissAllowingStateLoss()
    }

    private fun onAllowClick(view: View) {
        Analytics.getInstance().logEvent("CLK_AllowReminderAlarmPermission", null)
        val callback = activity
        // The permission request itself is left to the listener; this dialog only forwards the
        // tap.
        if (callback is OnRequestReminderExactPermissionListener) {
            callback.onRequestReminderPermission()
        }

        val parenCallback = parentFragment
        if (parenCallback is OnRequestReminderExactPermissionListener) {
            parenCallback.onRequestReminderPermission()
        }

        dismissAllowingStateLoss()
    }

    interface OnRequestReminderExactPermissionListener {
        fun onRequestReminderPermission()
    }

    companion object {

        /**
         * The arguments bundle starts empty, and nothing in this class reads from it.
         */
        fun newInstance(): ReminderRequestPermissionDialogFragment {
            val args = Bundle()

            val fragment = ReminderRequestPermissionDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
