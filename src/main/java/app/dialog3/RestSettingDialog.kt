/*
 * Inflates dialog_rest_setting_confirm and fills its title, body and button texts from resources.
 * Cancel only dismisses; OK calls the hosting activity's onResetClick when it implements the
 * listener, then dismisses. Callers open it through show, which adds it under TAG.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import xyz.fenvaria.messenger.R

/**
 * Asks whether to restore the default chat background; the host activity must implement
 * OnResetClickListener, which is called on confirm.
 */
class RestSettingDialog : DialogFragment() {

    fun interface OnResetClickListener {
        fun onResetClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_rest_setting_confirm, container, false)
        rootView.findViewById<TextView>(R.id.tv_rest_background_title).setText(R.string.reset_background_title)
        rootView.findViewById<TextView>(R.id.tv_reset_background_content).setText(R.string.reset_background_content)
        rootView.findViewById<TextView>(R.id.tv_reset_background_cancel).apply {
            setText(R.string.cancel)
            setOnClickListener { dismiss() }
        }
        rootView.findViewById<TextView>(R.id.tv_reset_background_ok).apply {
            setText(R.string.reset_background_ok)
            setOnClickListener {
                (activity as? OnResetClickListener)?.onResetClick()
                dismiss()
            }
        }
        return rootView
    }

    companion object {
        /**
         * The fragment tag under which show adds the dialog, usable with findFragmentByTag.
         */
        const val TAG = "RestSettingDialog"

        @JvmStatic
        fun newInstance(): RestSettingDialog = RestSettingDialog()

        /** Shows the dialog; the bubble screen passes false for its flag, which this dialog doesn't read. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, isBackground: Boolean) {
            // Each call creates and adds a fresh instance under TAG.
            newInstance().show(fragmentManager, TAG)
        }
    }
}
