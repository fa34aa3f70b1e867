/*
 * Shows a bottom dialog that asks the user to turn on Bluetooth, with two phrases of the hint set
 * in bold. show refuses to open it when the activity is finishing, its state is saved, or a dialog
 * with the same tag already exists, and passes the auto-driving flag through the fragment
 * arguments. Tapping the add button reads the flag back, hands it to the host activity if that
 * activity implements BluetoothEnableCallback, and dismisses the dialog. The view binding exists
 * only between onCreateView and onDestroyView, and onStart sizes and places the window.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogFragmentBluetoothEnableBinding

class BluetoothEnableDialogFragment : DialogFragment() {
    companion object {
        private const val TAG = "BluetoothEnableDialogFragment"

        /**
         * Argument key that carries the auto-driving flag from show to the click handler.
         */
        const val EXTRA_SWITCH_AUTO_DRIVING_MODE = "switch_auto_driving_mode"

        private fun newInstance(placementWallpaperOnExitVirtualCall: Boolean): BluetoothEnableDialogFragment {
            val args = Bundle()
            args.putBoolean(EXTRA_SWITCH_AUTO_DRIVING_MODE, placementWallpaperOnExitVirtualCall)
            val fragment = BluetoothEnableDialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun show(activity: AppCompatActivity, autoDriving: Boolean) {
            // Returns silently, without showing anything, for an activity that is finishing or
            // destroyed.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // Committing the dialog after state is saved would throw an IllegalStateException, so
            // the call is skipped instead.
            if (activity.supportFragmentManager.isStateSaved) return
            // The tag lookup stops repeated calls from stacking a second dialog on top of the
            // first.
            val dialog = activity.supportFragmentManager.findFragmentByTag(TAG)
            if (dialog != null) {
                return
            }
            if (activity.supportFragmentManager.isStateSaved) return
            newInstance(autoDriving).show(activity.supportFragmentManager, TAG)
        }


        @JvmStatic
        private fun onAddBluetoothClick(fragment: BluetoothEnableDialogFragment, view: View) {
            // Only a host activity that implements the callback is told; otherwise the tap just
            // closes the dialog. Missing arguments count as false.
            val eventListener: BluetoothEnableCallback? = fragment.activity as? BluetoothEnableCallback
            if (eventListener != null) {
                eventListener.onEnableBluetooth(fragment.arguments?.getBoolean(EXTRA_SWITCH_AUTO_DRIVING_MODE) ?: false)
            }
            // Dismissing while allowing state loss avoids an exception if the activity has already
            // saved its state.
            fragment.dismissAllowingStateLoss()
        }
    }

    interface BluetoothEnableCallback {
        fun onEnableBluetooth(autoDrivingMode: Boolean)
    }

    private var viewBinding: DialogFragmentBluetoothEnableBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws if it is read at any
     * other time.
     */
    private val mBinding: DialogFragmentBluetoothEnableBinding
        get() = checkNotNull(viewBinding)


    /**
     * Supplies no creation extras to view models obtained through this fragment's default factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    /**
     * Formats the hint with both phrases inserted, then bolds each phrase where it first occurs.
     * An index of -1 means the formatted text does not contain that phrase, and its span is
     * skipped. For example, a phrase found at index 10 with length 8 is bolded over the range 10
     * to 18, exclusive at the end.
     */
    private fun generateHintString(): SpannableString {
        val fromSettings = getString(R.string.bluetooth_from_settings)
        val enabled = getString(R.string.enabled)
        val hintText = getString(R.string.fill_bluetooth_enable, fromSettings, enabled)
        val hintTextSpan = SpannableString(hintText)
        val fromSettingsStartIndex = hintTextSpan.indexOf(fromSettings, 0, false)
        val enableStartIndex = hintTextSpan.indexOf(enabled, 0, false)

        if (fromSettingsStartIndex != -1) {
            hintTextSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                fromSettingsStartIndex,
                fromSettingsStartIndex + fromSettings.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (enableStartIndex != -1) {
            hintTextSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                enableStartIndex,
                enableStartIndex + enabled.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
        return hintTextSpan
    }

    private fun initData() {

    }

    private fun initView() {
        // The back key and touches outside the dialog do not dismiss it; only the add button does.
        isCancelable = false
        // 设置对话框背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.tvBluetoothEnableHint.text = generateHintString()
        mBinding.tvCarBluetoothAdd.setOnClickListener { view -> onAddBluetoothClick(this, view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title area while keeping the default dialog theme, because 0 selects no
        // explicit theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentBluetoothEnableBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment instance
        // remains.
        viewBinding = null
    }

    override fun onStart() {
        super.onStart()

        // Without a window there is nothing to size, so the method returns early.
        val window = dialog?.window ?: return
        val screenWidth = resources.displayMetrics.widthPixels

        // For example, a screen 1080 px wide gives a dialog 918 px wide.
        val desiredDialogWidth: Int =
            (screenWidth * 0.85f).toInt()
        val lp: WindowManager.LayoutParams = window.attributes
        // Keeps whatever height the window attributes already hold and changes only the width.
        window.setLayout(desiredDialogWidth, lp.height)
        window.setGravity(Gravity.BOTTOM)

        val margin: Int = resources.getDimensionPixelSize(R.dimen.dp_30)
        val margin1: Int = resources.getDimensionPixelSize(R.dimen.dp_16)
        // Window margins are fractions of the screen size, not pixels; for example, 90 px over a
        // screen height of 2400 px gives 0.0375.
        window.attributes.verticalMargin = margin.toFloat() / resources.displayMetrics.heightPixels
        window.attributes.horizontalMargin = margin1.toFloat() / screenWidth
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding that initView uses already exists.
        initView()
        initData()
    }

}
