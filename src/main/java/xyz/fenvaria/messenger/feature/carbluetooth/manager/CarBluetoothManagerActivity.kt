/*
 * Screen that lists the saved car Bluetooth devices, lets the user add one through a scan dialog
 * or delete one after a confirm dialog, and turns automatic driving-mode activation on or off.
 * onCreate registers with EventBus, wires the views in initView, then in initData registers two
 * result launchers, observes the view model's device list and auto-reply, and asks the view model
 * to load both. Adding a device and enabling the switch both pass through
 * checkAllBluetoothConditions, which shows a permission dialog or a Bluetooth-enable dialog
 * instead when a condition is missing. Those dialogs answer through the callback interfaces the
 * class implements, and isNeedSwitchAutoDrivingMode carries a pending switch request across the
 * system enable-Bluetooth round trip.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import analytics.Analytics
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.feature.autoreply.message.AutoReplyMessageActivity
import xyz.fenvaria.messenger.feature.carbluetooth.scan.CarBluetoothAddFragment
import xyz.fenvaria.messenger.feature.carbluetooth.scan.CarBluetoothScanDialogFragment
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.data.event.BluetoothStateChangeEvent
import xyz.fenvaria.messenger.shared.data.model.AutoReply
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity
import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothManagerBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

/**
 * The four callback interfaces are how the delete, enable-Bluetooth, permission and add dialogs
 * report back, so each dialog's outcome lands in one of the override methods below.
 */
class CarBluetoothManagerActivity : BaseAppActivity(),
    CarBluetoothDeleteDialogFragment.CarBluetoothDeleteCallback,
    BluetoothEnableDialogFragment.BluetoothEnableCallback,
    CarBluetoothPermissionDialogFragment.CarBluetoothPermissionCallback,
    CarBluetoothAddFragment.CarBluetoothAddCallback {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every view lookup
     * after that reuses this one binding.
     */
    private val mBinding by lazy { ActivityCarBluetoothManagerBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity through ViewModelProvider, so the view model and its LiveData
     * outlive configuration changes while the activity is recreated.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(CarBluetoothManagerViewModel::class.java) }

    /**
     * Nullable because it is only assigned in initData; registerForActivityResult has to run
     * before the activity reaches STARTED, which calling it from onCreate satisfies.
     */
    private var mRequestBluetoothEnableLauncher: ActivityResultLauncher<Intent>? = null

    private var mRequestBluetoothPermissionsLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Set by onEnableBluetooth and read in the enable-Bluetooth result callback, so a switch-on
     * that was interrupted to turn the adapter on can finish once Bluetooth is enabled; it is
     * cleared only on that success path.
     */
    private var isNeedSwitchAutoDrivingMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SystemBarStyle.auto with 0 for both scrims draws transparent system bars whose icon
        // colour follows the light or dark theme.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        setContentView(mBinding.root)

        // Registered in onCreate and unregistered in onDestroy, so onBluetoothStateChange keeps
        // receiving events while the activity is stopped in the background.
        EventBus.getDefault().register(this)

        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the driving-mode message is re-queried when the user comes back
        // from AutoReplyMessageActivity after editing it.
        mViewModel.requestSelectedDivingModelMessage(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        mBinding.apply {
            ivCarBluetoothManagerBack.setOnClickListener {
                finish()
            }

            // isPressed tells a user tap apart from programmatic isChecked changes, so only taps
            // switch the temporary driving-mode status; the saved state is shown before the
            // listener is attached, so opening the screen runs no switch logic.
            swAutoReplySettingsStatus.isChecked = Settings.isAutoActiveDrivingModeEnabled()
            // The listener fires on every checked change, including the isChecked assignments in
            // onCompleteAddCarBluetooth and onConfirmGrantedPermissions; those arrive with
            // isPressed false.
            swAutoReplySettingsStatus.setOnCheckedChangeListener { buttonView, isChecked ->
                switchAutoActiveDrivingMode(this, isChecked, buttonView.isPressed)
            }

            // The container, icon and label share one handler, so a tap anywhere on the add row
            // starts the same permission, adapter and scan sequence.
            llCarBluetoothManagerAdd.setOnClickListener {
                handleAddCarBluetooth()
            }
            ivCarBluetoothManagerAdd.setOnClickListener {
                handleAddCarBluetooth()
            }
            tvCarBluetoothManagerAdd.setOnClickListener {
                handleAddCarBluetooth()
            }
            clCarBluetoothManagerAutoReply.setOnClickListener {
                AutoReplyMessageActivity.start(this@CarBluetoothManagerActivity)
            }

            rvCarBluetoothManagerList.layoutManager = LinearLayoutManager(rvCarBluetoothManagerList.context, RecyclerView.VERTICAL, false)
            // disable item change animations
            (rvCarBluetoothManagerList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Thin grey divider between rows whose height is the dp_0_5 dimension converted to
            // pixels.
            rvCarBluetoothManagerList.addItemDecoration(
                ColorDividerItemDecoration(
                    "#DBDBDB".toColorInt(),
                    rvCarBluetoothManagerList.resources.getDimensionPixelSize(xyz.fenvaria.messenger.shared.R.dimen.dp_0_5),
                    0,
                    0
                )
            )
            rvCarBluetoothManagerList.adapter = CarBluetoothAdapter(object :
                CarBluetoothAdapter.OnCarBluetoothItemListener {
                override fun onClickCarBluetoothItem(
                    item: CarBluetoothAdapter.CarBluetoothAdapterItem,
                    pos: Int
                ) {

                }

                override fun onDeleteCarBluetoothItem(
                    item: CarBluetoothAdapter.CarBluetoothAdapterItem,
                    pos: Int
                ) {
                    // Only opens the confirmation dialog; the deletion itself happens in
                    // onConfirmDeleteCarBluetooth once the dialog returns this id.
                    CarBluetoothDeleteDialogFragment.show(this@CarBluetoothManagerActivity, item.carBluetooth.id)
                }
            })
        }
    }

    private fun initData() {
        // The result code is ignored; the callback re-reads the real adapter state, so turning
        // Bluetooth on some other way while the prompt is open still counts as success.
        mRequestBluetoothEnableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (BluetoothController.checkBluetoothIsEnabled(this)) {
                // checkAndRequestBluetoothPermissionsIfNeeded returns true when it had to show the
                // permission dialog, so the negation means every permission is already held.
                val isWithAllPermission = !checkAndRequestBluetoothPermissionsIfNeeded()
                if (isWithAllPermission && isNeedSwitchAutoDrivingMode) {
                    isNeedSwitchAutoDrivingMode = false
                    enableAutoDrivingModeInternal(mBinding, true)
                }
            } else {
                showToast(R.string.hint_enable_bluetooth)
            }
        }

        mRequestBluetoothPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            // an empty result counts as granted
            if (perms.all { it.value }) {
                Log.d("CarBluetoothManagerActivity", "request all bluetooth permissions success")
            } else {
                // After a denial, a true rationale means the system will still show the prompt
                // again, so a toast is enough; a false one is treated as permanently denied and
                // leads to a dialog that opens the app's settings page. Only BLUETOOTH_SCAN is
                // consulted, whichever permission was refused.
                val shouldShowPrompt = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                )
                if (shouldShowPrompt) {
                    Toast.makeText(this, R.string.you_denied_permission, Toast.LENGTH_SHORT).show()
                } else {
                    val messageResId = R.string.car_bluetooth_confirm_content
                    AlertDialog.Builder(this).apply {
                        setMessage(messageResId)
                        setNegativeButton(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                        setPositiveButton(R.string.set) { dialog, _ ->
                            PermissionsUtils.startDetailSettingsActivity(this@CarBluetoothManagerActivity)
                            dialog?.dismiss()
                        }
                    }.show()
                }
            }
        }

        mViewModel.apply {
            // Each emission swaps between the empty placeholder and the list and replaces all
            // adapter rows, so an empty list shows only the placeholder.
            allCarBluetooth.observe(this@CarBluetoothManagerActivity, ObserverFunctionWrapper { list: List<CarBluetoothEntity> ->
                mBinding.apply {
                    llCarBluetoothManagerListEmptyContainer.visibility =
                        if (list.isEmpty()) View.VISIBLE else View.GONE
                    rvCarBluetoothManagerList.visibility =
                        if (list.isEmpty()) View.GONE else View.VISIBLE
                    (mBinding.rvCarBluetoothManagerList.adapter as CarBluetoothAdapter).setNewData(list.map { entity ->
                        CarBluetoothAdapter.CarBluetoothAdapterItem(entity)
                    })
                }
            })

            // A null reply or a null response leaves the message text as it was.
            autoReply.observe(this@CarBluetoothManagerActivity, ObserverFunctionWrapper { reply: AutoReply? ->
                reply?.response?.let { response ->
                    val messageStr = getString(R.string.fill_current_driving_mode_message, response)

                    val spannableString = SpannableString(messageStr)

                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this@CarBluetoothManagerActivity, R.color.quick_popup_input))

                    // The check only proves the response occurs somewhere in the formatted text;
                    // the span still colours the last response.length characters. For a
                    // 30-character message and a 6-character response, characters 24 to 30 are
                    // coloured.
                    val startIndex = messageStr.indexOf(response)
                    if (startIndex >= 0 && startIndex < messageStr.length) {
                        spannableString.setSpan(
                            colorSpan,
                            messageStr.length - response.length,
                            messageStr.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    mBinding.tvCarBluetoothManagerMessageValue.text = spannableString
                }
            })

            // Initial loads; onStart requests the driving-mode message once more right after this.
            requestAllCarBluetooth(this@CarBluetoothManagerActivity)
            requestSelectedDivingModelMessage(this@CarBluetoothManagerActivity)
        }

        // When started with the scan flag, the permission dialog is shown straight away.
        intent?.let {
            val isOpenBluetoothDirectly = it.getBooleanExtra(EXTRA_SCAN_CAR_BLUETOOTH_DIRECTLY, false)
            if (isOpenBluetoothDirectly) {
                CarBluetoothPermissionDialogFragment.show(this)
            }
        }
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()

        // Back icon and title are forced to white whatever colour the base class applied.
        mBinding.ivCarBluetoothManagerBack.setColorFilter(Color.WHITE)
        mBinding.tvCarBluetoothManagerTitle.setTextColor(Color.WHITE)
    }

    /**
     * Gives BaseAppActivity the view that acts as this screen's top bar.
     */
    override val topBar: View
        get() = mBinding.llCarBluetoothManagerTopBar

    override fun onConfirmDeleteCarBluetooth(id: Long) {
        // On success the row is removed from the adapter directly instead of waiting for a new
        // list emission, and the placeholder reappears once the last row is gone.
        mViewModel.requestDeleteCarBluetooth(this, id, {
            Log.d("CarBluetoothManagerActivity", "delete car bluetooth success")
            mBinding.apply {
                rvCarBluetoothManagerList.run {
                    (adapter as CarBluetoothAdapter).deleteItem(id)
                    if ((adapter?.itemCount ?: 0) <= 0) {
                        visibility = View.GONE
                        llCarBluetoothManagerListEmptyContainer.visibility = View.VISIBLE
                    }
                }
            }

            // Once no connected car device remains, the temporary driving-mode status is switched
            // off.
            if (!BluetoothController.checkConnectedCarBluetoothIsExist(this)) {
                BluetoothController.updateTempDrivingModeStatus(this, false)
            }
        }, {
            Log.e("CarBluetoothManagerActivity", "delete car bluetooth error")
            showToast(R.string.delete_failed)
        })
    }

    override fun onEnableBluetooth(needSwitchAutoDrivingMode: Boolean) {
        // Must be stored before launching, because the result callback reads it to decide whether
        // to continue enabling driving mode.
        isNeedSwitchAutoDrivingMode = needSwitchAutoDrivingMode
        mRequestBluetoothEnableLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    override fun onCompleteAddCarBluetooth(carBluetooth: CarBluetoothEntity, needSwitchAutoDrivingMode: Boolean) {
        mBinding.apply {
            llCarBluetoothManagerListEmptyContainer.visibility = View.GONE
            rvCarBluetoothManagerList.visibility = View.VISIBLE
            (mBinding.rvCarBluetoothManagerList.adapter as CarBluetoothAdapter).insertItem(carBluetooth)
        }

        // Posting a state-change event for the new address makes onBluetoothStateChange refresh
        // that row; a null address is posted as "unknown".
        BluetoothStateChangeEvent(carBluetooth.address ?: "unknown").also {
            EventBus.getDefault().post(it)
        }

        // Setting isChecked may already run the listener with isFromUser false; the explicit call
        // with true afterwards lets the temporary driving-mode status be updated as for a user
        // tap.
        if (needSwitchAutoDrivingMode) {
            mBinding.swAutoReplySettingsStatus.isChecked = true
            switchAutoActiveDrivingMode(mBinding, true, true)
        }
    }

    override fun onConfirmGrantedPermissions() {
        // If the switch was off, this fires the checked listener with isPressed false, so the full
        // enable check runs again without touching the temporary status.
        mBinding.swAutoReplySettingsStatus.isChecked = true
    }

    private fun handleAddCarBluetooth() {
        // No onNotReady action: when permissions or the adapter are missing, the permission or
        // enable dialog shown by the check is the only outcome, and the scan dialog opens only
        // when both are ready.
        checkAllBluetoothConditions(false, null) {
            CarBluetoothScanDialogFragment.show(this, false)
        }
    }

    /**
     * Logs every change, programmatic ones included. Enabling is routed through the permission and
     * adapter checks; disabling writes the setting at once but resets the temporary status only
     * for a user tap.
     */
    private fun switchAutoActiveDrivingMode(
        binding: ActivityCarBluetoothManagerBinding,
        isEnableAutoDrivingMode: Boolean,
        isFromUser: Boolean
    ) {
        Analytics.getInstance().logEvent("ACT_ChangeAutoDriveModeStatus", hashMapOf<String, Any>("status" to if (isEnableAutoDrivingMode) "on" else "off"))

        if (isEnableAutoDrivingMode) {
            checkAllBluetoothConditions(true, SetAutoReplyUncheckedLambda(binding)) {
                enableAutoDrivingModeInternal(binding, isFromUser)
            }
        } else {
            Settings.setValue(this, "auto_active_driving_mode_enabled", false)
            if (isFromUser) {
                BluetoothController.updateTempDrivingModeStatus(this, false)
            }
        }
    }

    /**
     * Permissions are checked before the adapter because the adapter check is skipped whenever the
     * permission dialog was shown. Outcomes: permissions missing runs onNotReady; adapter off runs
     * onNotReady and then shows the enable dialog carrying needSwitchAutoDrivingMode; both ready
     * runs onAlreadyEnabled.
     */
    private fun checkAllBluetoothConditions(
        needSwitchAutoDrivingMode: Boolean,
        onNotReady: (() -> Unit)? = null,
        onAlreadyEnabled: (() -> Unit)? = null
    ) {
        val shouldRequestPermissions = checkAndRequestBluetoothPermissionsIfNeeded()
        if (shouldRequestPermissions) {
            onNotReady?.invoke()
        } else {
            if (BluetoothController.checkBluetoothIsEnabled(this)) {
                onAlreadyEnabled?.invoke()
            } else {
                onNotReady?.invoke()
                BluetoothEnableDialogFragment.show(this, needSwitchAutoDrivingMode)
            }
        }
    }

    /**
     * Returns true when a dialog had to be shown. Below Android 12 (API 31) the Bluetooth runtime
     * permissions are not checked, so it always returns false. The dialog is a side effect, so
     * callers that only want the answer also trigger it.
     */
    private fun checkAndRequestBluetoothPermissionsIfNeeded(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val isGrantedAllPermissions = BluetoothController.checkHasAllBluetoothPermissions(this)
            if (!isGrantedAllPermissions) {
                CarBluetoothPermissionDialogFragment.show(this)
                return true
            }
        }

        return false
    }

    /**
     * Runs the database lookup on the IO dispatcher inside lifecycleScope, so it is cancelled if
     * the activity is destroyed, and switches back to the main thread for the two view-touching
     * steps.
     */
    private fun enableAutoDrivingModeInternal(binding: ActivityCarBluetoothManagerBinding, isFromUser: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (CarBluetoothDao.getCarBluetoothList(this@CarBluetoothManagerActivity).isEmpty()) {
                // no saved car bluetooth yet
                withContext(Dispatchers.Main, ShowScanDialogCoroutine(this@CarBluetoothManagerActivity, binding))
            } else {
                // Enabling is persisted only when at least one car device is saved, and the
                // temporary status is raised only if one of them is connected and the change came
                // from the user.
                Settings.setValue(this@CarBluetoothManagerActivity, "auto_active_driving_mode_enabled", true)
                if (BluetoothController.checkConnectedCarBluetoothIsExist(this@CarBluetoothManagerActivity) && isFromUser) {
                    BluetoothController.updateTempDrivingModeStatus(this@CarBluetoothManagerActivity, true)
                }

                withContext(Dispatchers.Main, SetAutoReplyCheckedCoroutine(binding))
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; events come from
     * onCompleteAddCarBluetooth and from any other poster of this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothStateChange(event: BluetoothStateChangeEvent) {
        (mBinding.rvCarBluetoothManagerList.adapter as CarBluetoothAdapter).updateItem(event.address)
    }

    companion object {
        private const val EXTRA_SCAN_CAR_BLUETOOTH_DIRECTLY = "scan_car_bluetooth_directly"

        /**
         * Logs the entry event before launching; the flag decides whether initData shows the
         * permission dialog as soon as the screen opens.
         */
        @JvmStatic
        fun start(context: Context, isScanCarBluetoothDirectly: Boolean) {
            Analytics.getInstance().logEvent("ACT_EnterAutoDriveMode", null)
            context.startActivity(Intent(context, CarBluetoothManagerActivity::class.java).apply {
                putExtra(EXTRA_SCAN_CAR_BLUETOOTH_DIRECTLY, isScanCarBluetoothDirectly)
            })
        }
    }
}
