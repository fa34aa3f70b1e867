/*
 * Shows a non-cancelable, untitled dialog that either starts the accessibility permission request
 * through PermissionHelper or simply closes. The companion show() adds at most one instance under
 * TAG, and only while the activity is alive and its fragment manager has not saved state. Once the
 * view is created, a flag in the app_config preferences records that the dialog was shown. Both
 * buttons end by dismissing with state loss allowed.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.notification

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.velvotra.core.AdsManager
import com.welvelix.message.common.PermissionHelper
import xyz.fenvaria.messenger.databinding.DialogFragmentCarBluetoothFloatingWindowPermissionBinding

class CarBluetoothFloatingWindowPermissionDialogFragment : DialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: DialogFragmentCarBluetoothFloatingWindowPermissionBinding?
        = null

    /**
     * Throws if read outside the view lifecycle, so use it only from callbacks that run while the
     * view exists.
     */
    private val mBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = DialogFragmentCarBluetoothFloatingWindowPermissionBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Width is set in onStart because the dialog window exists by then; e.g. a 1080 px
            // wide screen gives 918 px, while the height keeps its current value.
            val newWidth = (resources.displayMetrics.widthPixels * 0.85f).toInt()
            setLayout(newWidth, attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }

    private fun initView() {
        // Back press and outside touches no longer dismiss the dialog, so the user must tap one of
        // the two buttons.
        isCancelable = false

        // Clears the window's default background so only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.run {
            ivCarBluetoothFloatingWindowPermissionClose.setOnClickListener { onCloseClicked(it) }
            tvCarBluetoothFloatingWindowPermissionSet.setOnClickListener { onSettingsClicked(it) }
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSettingsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // If the fragment is detached, the permission request is skipped but the dialog is still
        // dismissed.
        activity?.let { activity ->
            AdsManager.markBackToFrontStartTime()
            PermissionHelper.requestAccessibility(activity)
        }
        dismissAllowingStateLoss()
    }

    private fun initData() {
        // The flag is written as soon as the view is created, whatever the user then taps, and
        // apply() commits it asynchronously.
        context?.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
            putBoolean("is_shown_car_bluetooth_floating_window_permission_dialog", true)
            apply()
        }
    }

    companion object {
        private const val TAG = "CarBluetoothFloatingWindowPermissionDialogFragment"

        fun show(activity: AppCompatActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val existFragment = activity.supportFragmentManager
                    .findFragmentByTag(TAG)
                // The tag lookup stops duplicate dialogs from stacking, and the isStateSaved check
                // avoids committing the show transaction after onSaveInstanceState.
                if (existFragment == null && !activity.supportFragmentManager.isStateSaved) {
                    val dialogFragment = CarBluetoothFloatingWindowPermissionDialogFragment()
                    dialogFragment.show(activity.supportFragmentManager,
                        TAG)
                }
            }
        }
    }

}
