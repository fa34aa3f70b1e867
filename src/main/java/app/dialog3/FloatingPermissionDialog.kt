/*
 * Allow calls the listener only when Settings.canDrawOverlays reports no permission yet, then
 * closes the dialog either way; the close icon only dismisses.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

/**
 * Asks the user to allow the floating (quick SMS popup) window; Allow asks the listener for the
 * overlay permission (when it is missing) and closes the dialog.
 */
class FloatingPermissionDialog : ThinkDialogFragment() {

    /**
     * Set by the host before showing; when null, Allow only closes the dialog.
     */
    var listener: OnRequestFloatingListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_request_floating, container, false)
        root.findViewById<View>(R.id.tv_allow).setOnClickListener {
            if (!android.provider.Settings.canDrawOverlays(it.context)) {
                listener?.onRequestFloating()
            }
            // dismissAllowingStateLoss avoids the IllegalStateException dismiss throws once the
            // host has saved its state.
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.iv_request_floating_close).setOnClickListener { dismiss() }
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog has no window before it is created, so sizing is skipped then.
        val window = dialog?.window ?: return
        // Example: on a 1080 px wide screen the window is 972 px wide, with its height following
        // the content.
        window.setLayout((ScreenUtils.getScreenWidth() * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    fun interface OnRequestFloatingListener {
        fun onRequestFloating()
    }
}
