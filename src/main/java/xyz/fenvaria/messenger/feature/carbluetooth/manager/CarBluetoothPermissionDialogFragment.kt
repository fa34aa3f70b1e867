/*
 * Shows a bottom-anchored dialog that asks for the Android 12+ Bluetooth scan and connect
 * permissions, then hands control back to the host activity. The companion `show` adds the
 * fragment only when it is safe to commit. `onViewCreated` wires the buttons and registers the
 * permission launcher. The button either continues at once or launches the request, and
 * `onPermissionResult` handles the outcome. On success, `startNextStep` calls the host's
 * `CarBluetoothPermissionCallback` and dismisses, so the host activity must implement that
 * interface.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.databinding.DialogFragmentCarBluetoothPermissionBinding
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import analytics.Analytics

class CarBluetoothPermissionDialogFragment : DialogFragment() {

    /**
     * Holds the view binding only between `onCreateView` and `onDestroyView`; reading `mBinding`
     * outside that span throws because of the `!!`.
     */
    private var _binding: DialogFragmentCarBluetoothPermissionBinding? = null

    private val mBinding: DialogFragmentCarBluetoothPermissionBinding get() = _binding!!

    /**
     * The hosting activity must implement this; `startNextStep` casts the activity to it
     * unchecked, so a host that doesn't implement it gets a ClassCastException.
     */
    interface CarBluetoothPermissionCallback {
        fun onConfirmGrantedPermissions()
    }

    /**
     * Stays null until `onViewCreated` registers it; the click handler uses a safe call, so it
     * launches nothing before that.
     */
    private var mRequestBluetoothPermissionsLauncher: ActivityResultLauncher<Array<String>>? =
        null

    companion object {

        private const val TAG = "CarBluetoothConfirmDialogFragment"

        private fun newInstance(): CarBluetoothPermissionDialogFragment {
            return CarBluetoothPermissionDialogFragment()
        }

        /**
         * Shows the dialog only if the activity is alive and no fragment with the same tag is
         * present, which stops duplicate dialogs on repeated calls. It also skips the call after
         * the activity's state has been saved, because a fragment commit then throws.
         */
        fun show(activity: AppCompatActivity) {
            if (!(activity.isFinishing || activity.isDestroyed) &&
                activity.supportFragmentManager.findFragmentByTag(TAG) == null &&
                !activity.supportFragmentManager.isStateSaved
            ) {
                val dialog = newInstance()
                dialog.show(activity.supportFragmentManager, TAG)
            }
        }
    }

    private fun initView() {
        val dialog = dialog

        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Without an attached context no listeners are set and both buttons stay inert.
        val context = context ?: return

        mBinding.ivCarBluetoothPermissionClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // If both permissions are already held, the flow skips the system prompt and continues
        // straight away.
        mBinding.tvCarBluetoothPermissionBtn.setOnClickListener {
            if (BluetoothController.checkHasAllBluetoothPermissions(context)) {
                startNextStep()
            } else {
                // `BLUETOOTH_SCAN` and `BLUETOOTH_CONNECT` exist only from API 31. Below that this
                // branch launches nothing and the tap has no effect.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    mRequestBluetoothPermissionsLauncher?.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    )
                }
            }
        }
    }

    /**
     * Both permissions must come back granted to continue. A map where one entry is false, or is
     * absent, takes the denial path.
     */
    private fun onPermissionResult(permissionMap: Map<String, Boolean>) {
        var scanGranted = false
        var connectGranted = false
        permissionMap.forEach { (permission, isGranted) ->
            if (Manifest.permission.BLUETOOTH_SCAN == permission && isGranted) {
                scanGranted = true
            } else if (Manifest.permission.BLUETOOTH_CONNECT == permission && isGranted) {
                connectGranted = true
            }
        }

        if (scanGranted && connectGranted) {
            Log.d("CarBluetoothPermissionDialogFragment", "request all bluetooth permissions success")
            Analytics.getInstance().sendEvent("ACT_SuccessGrantFindDevice", null)
            startNextStep()
        } else {
            val activity = activity ?: return
            // Only the scan permission is checked. True means the user denied but can still be
            // asked, so a toast is enough. False after a denial usually means the system will no
            // longer show the prompt, so the user is sent to the app's settings page instead.
            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.BLUETOOTH_SCAN
            )

            if (showRationale) {
                Toast.makeText(
                    activity,
                    R.string.you_denied_permission,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.car_bluetooth_confirm_content)
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog?.dismiss()
                    }
                    .setPositiveButton(R.string.set) { dialog, _ ->
                        PermissionsUtils.startDetailSettingsActivity(activity)
                        dialog?.dismiss()
                        // Closes this fragment as well, since the user has left for settings and
                        // the result is no longer awaited here.
                        dismissAllowingStateLoss()
                    }
                    .show()
            }
        }
    }

    /**
     * Uses `dismissAllowingStateLoss` so that finishing after a permission result can't fail when
     * the activity's state is already saved.
     */
    private fun startNextStep() {
        (activity as CarBluetoothPermissionCallback).onConfirmGrantedPermissions()
        dismissAllowingStateLoss()
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built in `onCreateDialog`, which happens after `onCreate`,
        // or the title bar would still appear.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentCarBluetoothPermissionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Resizes the window on every start to full width and content height, pinned to the bottom of
     * the screen like a sheet.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val attributes = this.attributes
            attributes.gravity = Gravity.BOTTOM
            this.setAttributes(attributes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Registers the launcher before the fragment reaches STARTED, which the Activity Result
        // API requires; results are routed to `onPermissionResult`.
        mRequestBluetoothPermissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permission -> onPermissionResult(permission) }
    }
}
