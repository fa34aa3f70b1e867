/*
 * Dialog asking to allow a battery-related request. The allow button only calls the caller-set
 * listener and does not dismiss, so the listener must close the dialog if needed; the close icon
 * just dismisses. onStart sizes the window to 90% of the screen width, e.g. 1080 gives 972, with
 * wrapped height and a transparent background.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.ScreenUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

class RequestBatteryDialogFragment : ThinkDialogFragment() {

    var listener: OnRequestBatteryListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_request_battery, container, false)
        root.findViewById<View>(R.id.tv_allow).setOnClickListener { listener?.onRequestBattery() }
        root.findViewById<AppCompatImageView>(R.id.iv_request_floating_close)
            .setOnClickListener { dismiss() }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Before a dialog or window exists, sizing is skipped.
        val dialog = dialog ?: return
        dialog.setCancelable(true)

        val window = dialog.window ?: return
        dialog.setCancelable(false)
        val widthPixels = ScreenUtils.getScreenWidth()
        val width = (widthPixels * 0.9f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    fun interface OnRequestBatteryListener {
        fun onRequestBattery()
    }
}
