/*
 * Shows a confirmation dialog with a quit button and an apply button, and forwards each tap to the
 * hosting activity. show() adds one instance under a fixed tag and ignores repeated calls while it
 * is present. A boolean in the arguments bundle picks which title string is shown. The buttons do
 * not dismiss the dialog themselves, so the activity's handlers decide what happens next.
 */
package xyz.fenvaria.messenger.feature.bubble.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import xyz.fenvaria.messenger.shared.R

class ExitThemeSettingDialogFragment : DialogFragment() {

    /**
     * Must be implemented by the hosting activity; the dialog calls one of these methods per
     * button tap and stays open afterwards.
     */
    interface ExitThemeSettingListener {
        fun onExitDialogQuitClick()
        fun onExitDialogApplyClick()
    }

    companion object {
        private const val TAG = "ExitThemeSettingDialogFragment"
        private const val EXTRA_IS_BUBBLE_SETTING = "is_bubble_setting"

        private fun newInstance(isBubbleSetting: Boolean): ExitThemeSettingDialogFragment {
            return ExitThemeSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_BUBBLE_SETTING, isBubbleSetting)
                }
            }
        }

        fun show(
            fragmentManager: FragmentManager,
            isBubbleSetting: Boolean
        ) {
            // Prevents a second copy from stacking on top while one is already attached under TAG.
            val oldTopicListDialogFragment = fragmentManager.findFragmentByTag(TAG)
            if (oldTopicListDialogFragment != null) return
            newInstance(isBubbleSetting).show(fragmentManager, TAG)
        }
    }

    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_exit_theme_setting, container, false)
        setupView()
        return rootView
    }

    private fun setupView() {
        val titleView = rootView?.findViewById<TextView>(R.id.tv_exit_theme_setting_title)
        // Missing arguments or a missing flag count as false, which selects the else title.
        val isBubbleSetting = arguments?.getBoolean(EXTRA_IS_BUBBLE_SETTING, false) ?: false
        if (isBubbleSetting) {
            titleView?.text = rootView?.context?.getString(R.string.exit_conversation_bg_setting_title)
        } else {
            titleView?.text = rootView?.context?.getString(R.string.exit_bubble_setting_title)
        }
        rootView?.run {
            findViewById<View>(R.id.tv_exit_theme_setting_exit)?.setOnClickListener {
                onQuitClick(it)
            }
        }

        rootView?.run {
            findViewById<View>(R.id.tv_exit_theme_setting_apply)?.setOnClickListener {
                onApplyClick(it)
            }
        }
    }

    private fun onApplyClick(view: View?) {
        // The cast throws if the activity does not implement ExitThemeSettingListener.
        val callback = activity as ExitThemeSettingListener
        callback.onExitDialogApplyClick()
    }

    private fun onQuitClick(view: View?) {
        val callback = activity as ExitThemeSettingListener
        callback.onExitDialogQuitClick()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // If the dialog has no window, the layout and background are left unchanged.
            val dialogWindow = it.window ?: return
            // Width is 85% of the screen width, e.g. 1440 px gives 1224 px. Cancelable is left
            // unchanged here, so the platform default applies.
            dialogWindow.setLayout(
                (resources.displayMetrics.widthPixels * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogWindow.setBackgroundDrawableResource(R.color.transparent)
        }
    }
}
