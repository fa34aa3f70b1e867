package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

class AllowPermissionDialogFragment: ThinkDialogFragment() {

    private var listener: OnAllowListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =inflater.inflate(R.layout.dialog_permission_allow, container, false)
        // The dialog closes only when a listener is set; with no listener the button does nothing,
        // and since the dialog is not cancelable it can then only be left through code.
        root.findViewById<View>(R.id.tv_allow).setOnClickListener { listener?.onAllow()?.also { dismiss() } }
        return root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCancelable(false)

        val window = dialog.window ?: return
        // Width is 90% of the value from ScreenUtils.getScreenWidth(); height wraps the content.
        val width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    fun interface OnAllowListener {
        fun onAllow()
    }
}
