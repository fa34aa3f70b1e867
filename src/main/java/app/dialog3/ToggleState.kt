/*
 * Keeps the check image so PrivacyPolicyConfirmListener can select it, and holds
 * privacyPolicyAgreed, toggled by the check button and set by the consent dialog. Allow is
 * debounced, then either asks for consent or clears the app_config flag, calls the listener and
 * closes. All state is in plain fields, so it starts over with each new instance.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.databinding.DialogRequestNumberLocationForMessageBinding
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * The tip shown before a number-location lookup. Allow runs the lookup through [listener] only once
 * the privacy policy is agreed, by the check button or in PrivacyPolicyDialogFragment.
 * The check button and Allow steps are those of ClickDispatcher's SWITCH_BUTTON and
 * MessageClickListener's kind 2 (both still out of the build).
 */
class ToggleState : ThinkDialogFragment() {
    /**
     * Without a listener, Allow does nothing beyond the debounce.
     */
    var listener: NumberLocationListener? = null
    var privacyPolicyAgreed = false
    var imageView: ImageView? = null
    /**
     * Time of the last accepted Allow click in epoch milliseconds; 0 lets the first click through.
     */
    var lastClickTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogRequestNumberLocationForMessageBinding.inflate(inflater, container, false)
        imageView = binding.ivNumberLocationCheckButton
        binding.ivNumberLocationCheckButton.setOnClickListener {
            // Tapping again unticks, so agreement given by the check button can be withdrawn
            // before Allow.
            privacyPolicyAgreed = !privacyPolicyAgreed
            imageView?.isSelected = privacyPolicyAgreed
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvAllow.setOnClickListener { onAllowClicked(it) }
        return binding.root
    }

    private fun onAllowClicked(view: View) {
        // Clicks less than 1000 ms after the last accepted one are dropped.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return
        }
        // Stamped before the listener and consent checks, so a click that only shows the consent
        // toast also starts the 1000 ms window.
        lastClickTime = System.currentTimeMillis()
        if (listener == null) return
        // Until the policy is agreed, only the toast and the consent dialog appear.
        if (!privacyPolicyAgreed) {
            ToastUtils.makeToast(view.context, getString(R.string.tip_for_agree_privacy_policy))
            val fragment = PrivacyPolicyDialogFragment()
            fragment.listener = PrivacyPolicyConfirmListener(this)
            // Without an attached activity the toast still shows, but no consent dialog opens.
            val activity: FragmentActivity = getActivity() ?: return
            fragment.show(activity.supportFragmentManager, "policyConfirmDialog")
            return
        }
        // The tip is not shown again once a lookup has been allowed.
        view.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.let {
            it.putBoolean("show_tip_for_number_location", false)
            it.apply()
        }
        listener?.onRequestNumberLocation()
        dismissAllowingStateLoss()
    }

    interface NumberLocationListener {
        fun onRequestNumberLocation()
    }
}
