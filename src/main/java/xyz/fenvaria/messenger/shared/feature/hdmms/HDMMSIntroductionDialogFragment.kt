/*
 * Shows a dialog introducing HD MMS that offers no action except closing. The companion's show
 * adds it under its tag unless one with that tag is already present. onCreate removes the title,
 * initView clears the window background and wires both the close icon and the confirm text to
 * dismissAllowingStateLoss, and onStart sets the window to 86% of the display width.
 */
package xyz.fenvaria.messenger.shared.feature.hdmms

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

import xyz.fenvaria.messenger.shared.R

/**
 * 高清彩信功能介绍说明
 */
class HDMMSIntroductionDialogFragment: DialogFragment() {

    companion object {
        private const val TAG = "HDMMSIntroductionDialogFragment"

        private fun newInstance(
        ): HDMMSIntroductionDialogFragment {
            val fragment = HDMMSIntroductionDialogFragment()

            return fragment
        }

        /**
         * Does nothing when a fragment with this tag is already in the manager, so only one
         * introduction dialog is added per manager.
         */
        fun show(fragmentManager: FragmentManager) {
            val manager = fragmentManager
            val dialog = manager.findFragmentByTag(TAG)
            if (dialog != null) {
                return
            }
            newInstance().show(manager, TAG)
        }
    }

    private fun initView(view: View) {
        // dialog make background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both buttons dismiss with state loss allowed, so a tap arriving after the state has been
        // saved does not throw.
        view.findViewById<AppCompatImageView>(R.id.iv_hd_mms_introduction_close).let {
            it.setOnClickListener { dismissAllowingStateLoss() }
        }

        view.findViewById<AppCompatTextView>(R.id.tv_hd_mms_introduction_confirm).let {
            it.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 样式和主题
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_hd_mms_introuduction, container, false)
    }

    // Dialog width is 86% of the screen width
    override fun onStart() {
        super.onStart()
        // Width example: on a display 720 px wide, 720 × 0.86 = 619.2, truncated to 619 px, with
        // the existing window height kept.
        dialog?.window?.let { window ->
            val outMetrics = resources.displayMetrics
            window.setLayout((outMetrics.widthPixels * 0.86).toInt(), window.attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }
}
