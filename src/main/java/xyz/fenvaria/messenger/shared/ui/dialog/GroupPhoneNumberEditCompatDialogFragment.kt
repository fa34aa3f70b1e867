/*
 * Shows a title-less dialog that cannot be dismissed by back press or outside touch, for adding or
 * editing the user's phone number. onCreate sets the style, onViewCreated wires the views, and
 * onStart widens the window. Confirm validates the trimmed input, stores it under
 * user_set_phone_number, notifies a parent that implements GroupPhoneNumberAddCallback, and
 * dismisses. Cancel logs an analytics event and dismisses. The companion show() skips showing when
 * a fragment with its tag already exists in the given FragmentManager.
 */
package xyz.fenvaria.messenger.shared.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.CreationExtras

import analytics.Analytics

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils

class GroupPhoneNumberEditCompatDialogFragment() : DialogFragment() {

    private var etPhoneNumber: AppCompatEditText? = null
    private var tvCancel: AppCompatTextView? = null
    private var tvConfirm: AppCompatTextView? = null

    private fun initView(view: View) {
        // With cancelable false, only the two buttons can close the dialog.
        this@GroupPhoneNumberEditCompatDialogFragment.isCancelable = false
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_group_phone_number_title)
        etPhoneNumber = view.findViewById(R.id.et_group_phone_number_add)
        tvCancel = view.findViewById(R.id.tv_group_phone_number_add_cancel)
        tvConfirm = view.findViewById(R.id.tv_group_phone_number_add_confirm)
        // Picks the title by whether a number is already stored: null or empty gives the add text,
        // anything else the edit text.
        tvTitle.setText(if (Settings.userSetPhoneNumber.isNullOrEmpty()) R.string.add else R.string.edit)
        etPhoneNumber?.setText(Settings.userSetPhoneNumber)
        tvCancel?.setOnClickListener {
            Analytics.getInstance().logEvent("CLK_CancelAddPhoneNumber", hashMapOf<String, Any>().apply {
                put("source", "settings")
            })
            dismissAllowingStateLoss()
        }
        tvConfirm?.apply {
            this.setText(if (Settings.userSetPhoneNumber.isNullOrEmpty()) R.string.add else R.string.confirm)
            setOnClickListener {
                Analytics.getInstance().logEvent("CLK_AddPhoneNumber", hashMapOf<String, Any>().apply {
                    put("source", "settings")
                })
                // If the fragment is detached, nothing past the analytics log runs.
                activity?.let {
                    val phoneNumber = etPhoneNumber?.text.toString().trim()
                    // An empty number, or one that PhoneNumbersUtils rejects, shows a toast and
                    // returns early, leaving the dialog open for correction.
                    if (phoneNumber.isEmpty() || !PhoneNumbersUtils.isValidString(phoneNumber)) {
                        Toast.makeText(it, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // The number is stored first. The parent is then notified only if it
                    // implements GroupPhoneNumberAddCallback; otherwise the safe cast yields null
                    // and nothing is called.
                    Settings.setValue(it, "user_set_phone_number", phoneNumber)
                    (parentFragment as? GroupPhoneNumberAddCallback)?.onUserPhoneNumberAdded()
                    // The state-loss variant does not throw when the host's state has already been
                    // saved.
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    private fun initData() {}

    /**
     * View models created through the default factory receive no extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_group_phone_number_add, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the window exists; for example, a 1080-pixel-wide screen gives a
        // width of 918, and the height stays unchanged.
        dialog?.window?.let { window->
            window.setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), window.attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()

    }

    companion object {
        private const val TAG = "GroupPhoneNumberAddDialogFragment"
        private fun newInstance() = GroupPhoneNumberEditCompatDialogFragment()
        fun show(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG)
            // Skips showing when a fragment with this tag is already registered.
            if (dialog != null) return
            newInstance().show(fragmentManager, TAG)
        }
    }

    /**
     * Implemented by the parent fragment to hear that a number was saved.
     */
    interface GroupPhoneNumberAddCallback {
        fun onUserPhoneNumberAdded()
    }
}
