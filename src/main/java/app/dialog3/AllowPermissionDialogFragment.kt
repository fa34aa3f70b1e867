package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R

class AllowPermissionDialogFragment: ThinkDialogFragment() {

    private var listener: OnAllowListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? OnAllowListener ?: context as? OnAllowListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =inflater.inflate(R.layout.dialog_permission_allow, container, false)
        // The listener, if any, is told before the dialog closes; with no listener the tap just
        // closes the dialog.
        root.findViewById<View>(R.id.tv_allow).setOnClickListener { listener?.onAllow(); dismiss() }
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
