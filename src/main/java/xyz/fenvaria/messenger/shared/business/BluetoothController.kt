/*
 * Manages Bluetooth for the car features: it gets the system adapter once, checks whether tracked
 * or bonded devices are connected, matches devices against a bundled prefix list and a stored car
 * list, runs timed discovery and posts the car notifications. Connection checks all go through
 * checkBluetoothIsConnectedInternal, which answers at once through reflection or later through an
 * A2DP profile proxy, so results come back through callbacks rather than return values. Each
 * notification method creates the channel first, then hands every connected device it finds to a
 * notifier callback. Adapter, tracked devices, scan callback and handler live in the single object
 * and are shared by every caller.
 */
package xyz.fenvaria.messenger.shared.business

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews

import android.app.NotificationChannel
import androidx.lifecycle.LifecycleOwner

import androidx.core.content.ContextCompat

import org.json.JSONObject

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.receiver.CarBluetoothModeStopReceiver
import xyz.fenvaria.messenger.shared.receiver.CarBluetoothNotificationDismissReceiver
import xyz.fenvaria.messenger.shared.util.FileUtils

/**
 * A singleton, so the cached adapter, the tracked device set and the pending scan callback are
 * shared across all contexts and callers.
 */
object BluetoothController {

    private const val TAG = "BluetoothController"

    private const val CAR_BLUETOOTH_NOTIFICATION_CHANNEL_ID = "car_bluetooth"

    /**
     * The notification id of the hang up car bluetooth notification.
     */
    const val CAR_BLUETOOTH_HANG_UP_NOTIFICATION_ID = 1001

    /**
     * The notification id of the permanent car bluetooth notification.
     */
    const val CAR_BLUETOOTH_PERMANENT_NOTIFICATION_ID = 1002

    /**
     * The default max scanning time duration, unit: ms.
     */
    private const val DEFAULT_MAX_SCAN_DURATION = 10 * 1000L

    /**
     * The bluetooth adapter of device.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * The connected bluetooth devices.
     */
    private val mConnectedBluetoothDevices = HashSet<BluetoothDevice>()

    /**
     * The device scanning callback.
     */
    private var mScanBluetoothCallback: ScanBluetoothCallback? = null

    /**
     * Handler, provide delay task.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Check and request [mBluetoothAdapter] from [BluetoothManager] if need.
     */
    @Suppress("DEPRECATION")
    private fun checkAndRequestBluetoothAdapter(context: Context) {
        // Caches the adapter after the first success; if the manager returns a null adapter, the
        // lookup is retried on the next call.
        if (mBluetoothAdapter != null) return
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
    }

    /**
     * Check if the bluetooth device is connected.
     * Returns null when the connection state could not be checked.
     */
    @Suppress("DEPRECATION")
    private fun checkBluetoothIsConnectedInternal(
        context: Context, bluetooth: BluetoothDevice, deviceAddress: String?,
        resultAction: (Boolean) -> Unit
    ): Any? {
        return try {
            // Reflection on the method named isConnected gives a synchronous answer; any
            // exception, including a missing method or a failed cast, falls through to the profile
            // proxy path.
            val method = BluetoothDevice::class.java.getMethod("isConnected")
            val value = method.invoke(bluetooth) as Boolean
            // Returns whatever resultAction returns, which is non-null, so checkDeviceIsConnect
            // treats this path as handled.
            resultAction(value)
        } catch (e: Exception) {
            // The fallback is asynchronous: resultAction runs later, in onServiceConnected. The
            // call itself returns getProfileProxy's Boolean, or null only when the adapter is
            // null.
            mBluetoothAdapter?.getProfileProxy(
                context,
                object : BluetoothProfile.ServiceListener {
                    override fun onServiceDisconnected(profile: Int) {
                    }

                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        val connectedDevices = proxy.connectedDevices
                        // Matches by the passed deviceAddress, not by the device object, so a null
                        // address never matches and yields false.
                        val isConnected =
                            connectedDevices.firstOrNull { it.address == deviceAddress } != null
                        if (isConnected) {
                            Log.d(TAG, "checkDeviceIsConnect true")
                            resultAction(true)
                        } else {
                            Log.d(TAG, "checkDeviceIsConnect false")
                            resultAction(false)
                        }
                    }
                }, BluetoothProfile.A2DP
            )
        }
    }

    /**
     * Create pending intent of the car bluetooth manager page.
     */
    internal fun createCarBluetoothPendingIntent(context: Context): PendingIntent {
        // Implicit intent resolved by action plus the default category. FLAG_IMMUTABLE is required
        // for PendingIntents on Android 12 and later; FLAG_UPDATE_CURRENT with request code 0
        // reuses and refreshes one PendingIntent.
        return PendingIntent.getActivity(
            context, 0,
            Intent()
                .setAction("com.welvelix.carbluetooth.action.CAR_BLUETOOTH_MANAGER")
                .addCategory(Intent.CATEGORY_DEFAULT),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Create the remote views of the hang up car bluetooth notification.
     */
    @SuppressLint("InlinedApi")
    private fun createCarBluetoothRemoteView(context: Context): RemoteViews {
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.keep_notification_car_bluetooth_hang_up
        )
        // This and the stop intent in showCarBluetoothPermanentNotification share request code 0
        // but target different receiver classes, so the system keeps them as two separate
        // PendingIntents.
        val dismissPendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, CarBluetoothNotificationDismissReceiver::class.java).apply {
                action = "com.welvelix.carbluetooth.ACTION_DISMISS_NOTIFICATION"
            }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(
            R.id.keep_iv_car_bluetooth_hang_up_close,
            dismissPendingIntent
        )
        return remoteViews
    }

    /**
     * Try to get current connected bluetooth of the device.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentConnectedBluetooth(
        context: Context,
        action: (BluetoothDevice) -> Unit
    ) {
        checkAndRequestBluetoothAdapter(context)
        // Copies the tracked set so the loop doesn't iterate a collection that add or remove can
        // change. A device that is both tracked and bonded appears twice, so action can run twice
        // for it.
        val tempDevices = ArrayList<BluetoothDevice>(mConnectedBluetoothDevices)
        // Loop matching device list
        mBluetoothAdapter?.bondedDevices?.let {
            tempDevices.addAll(it)
        }
        tempDevices.forEach {
            // With the reflection path, action runs during this loop; with the proxy fallback it
            // runs after this method has returned.
            checkBluetoothIsConnectedInternal(context, it, it.address) { isConnected ->
                if (isConnected) action(it)
            }
        }
    }

    /**
     * Check if our notification exist.
     */
    @SuppressLint("ServiceCast")
    private fun isNotificationExist(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // activeNotifications lists only this app's posted notifications; a match on either car
        // notification id counts.
        notificationManager.activeNotifications.forEach {
            if (it.id == CAR_BLUETOOTH_HANG_UP_NOTIFICATION_ID || it.id == CAR_BLUETOOTH_PERMANENT_NOTIFICATION_ID) {
                return true
            }
        }
        return false
    }

    /**
     * Remove all car bluetooth notifications of ours.
     */
    private fun removeAllCarBluetoothNotifications(context: Context) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Cancelling an id that isn't showing does nothing, so both ids are cancelled without
        // checking first.
        notificationManager.cancel(CAR_BLUETOOTH_HANG_UP_NOTIFICATION_ID)
        notificationManager.cancel(CAR_BLUETOOTH_PERMANENT_NOTIFICATION_ID)
    }

    /**
     * Add the connected device into our connected device list.
     */
    fun addConnectedBluetoothDevice(bluetooth: BluetoothDevice) {
        // Duplicates are ignored by the set; see mConnectedBluetoothDevices.
        mConnectedBluetoothDevices.add(bluetooth)
    }

    /**
     * Check if bluetooth is enabled.
     */
    @SuppressLint("MissingPermission")
    fun checkBluetoothIsEnabled(context: Context): Boolean {
        checkAndRequestBluetoothAdapter(context)
        // A device without an adapter reports disabled rather than failing.
        return mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled
    }

    /**
     * Check if a connected car bluetooth device exists.
     */
    @SuppressLint("MissingPermission")
    fun checkConnectedCarBluetoothIsExist(context: Context): Boolean {
        // Returns false before any adapter call when runtime permissions are missing, so the
        // @SuppressLint calls below aren't reached without them.
        if (!checkHasAllBluetoothPermissions(context)) return false
        val tempDevices = ArrayList<BluetoothDevice>(mConnectedBluetoothDevices)
        // Loop matching device list
        checkAndRequestBluetoothAdapter(context)
        // Connected bonded devices are appended through the callback; only answers that arrive
        // before the emptiness check below are counted.
        mBluetoothAdapter?.bondedDevices?.let { bondedDevices ->
            bondedDevices.forEach {
                checkBluetoothIsConnectedInternal(context, it, it.address) { isConnected ->
                    if (isConnected) tempDevices.add(it)
                }
            }
        }
        if (tempDevices.isEmpty()) return false
        tempDevices.forEach {
            // A device counts as a car only if CarBluetoothDao holds a record for its address.
            if (CarBluetoothDao.checkCarBluetoothIsExist(context, it.address)) {
                return true
            }
        }
        return false
    }

    /**
     * Check if the device matches the car bluetooth prefixes.
     */
    fun checkDeviceIsCarBluetooth(context: Context, deviceAddress: String?): Boolean {
        // Rejects null or empty input before the bundled file is read.
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            return false
        }
        // The file is read and parsed again on every call; an unreadable file means no match.
        val carBluetoothJson =
            FileUtils.transformRawToString(context, R.raw.brand_car_bluetooth) ?: return false
        val jsonObject = JSONObject(carBluetoothJson)
        if (jsonObject.has("car_bluetooth_prefixes")) {
            // loop matching car bluetooth device prefix
            val prefixesArray = jsonObject.optJSONArray("car_bluetooth_prefixes") ?: return false
            for (index in 0 until prefixesArray.length()) {
                val prefix = prefixesArray.optString(index)
                // Case-insensitive prefix test: a prefix "AB:CD" matches the address
                // "ab:cd:01:23:45:67". The first match ends the loop.
                if (deviceAddress.startsWith(prefix, true)) {
                    // match
                    return true
                }
            }
        }
        return false
    }

    /**
     * Check if the device is connected.
     */
    @SuppressLint("MissingPermission")
    fun checkDeviceIsConnect(
        context: Context,
        deviceAddress: String?,
        resultAction: (Boolean) -> Unit
    ) {
        // Every exit of this method reports through resultAction rather than a return value.
        if (!checkHasAllBluetoothPermissions(context)) {
            resultAction(false)
            return
        }
        if (deviceAddress == null || deviceAddress.isEmpty()) {
            resultAction(false)
            return
        }
        checkAndRequestBluetoothAdapter(context)
        mBluetoothAdapter?.bondedDevices?.let { bondedDevices ->
            bondedDevices.firstOrNull { it.address == deviceAddress }?.let { bluetooth ->
                if (checkBluetoothIsConnectedInternal(context, bluetooth, deviceAddress, resultAction) != null) {
                    return // finish
                }
            }
        }
        // Target device not found or not checked
        resultAction(false)
    }

    /**
     * Check if we have all the permissions about bluetooth we need.
     */
    fun checkHasAllBluetoothPermissions(context: Context): Boolean {
        // Below Android 12 this is always true, since those runtime permissions don't exist there;
        // from Android 12 both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN
        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) != PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Get the bonded bluetooth devices.
     */
    @SuppressLint("MissingPermission")
    fun getBondedDevices(context: Context): List<BluetoothDevice> {
        val devices = ArrayList<BluetoothDevice>()
        // Missing permissions or a null adapter both give an empty list, never null.
        if (!checkHasAllBluetoothPermissions(context)) return devices
        checkAndRequestBluetoothAdapter(context)
        mBluetoothAdapter?.bondedDevices?.let {
            for (item in it) {
                devices.add(item)
            }
        }
        return devices
    }

    /**
     * Get the main name of [bluetooth] device.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceName(bluetooth: BluetoothDevice): String {
        var name: String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later the user-set alias wins over the device name.
                bluetooth.alias ?: bluetooth.name
            } else {
                bluetooth.name
            }
        if (name.isNullOrEmpty()) {
            // Falls back to the address: with alias null and name "", the result is the device
            // address. That keeps the result non-null for the !! below.
            name = bluetooth.address
        }
        return name!!
    }

    /**
     * Remove a bluetooth device from the list of our connected bluetooth device list.
     */
    fun removeConnectedBluetoothDevice(bluetooth: BluetoothDevice) {
        mConnectedBluetoothDevices.remove(bluetooth)
    }

    /**
     * Show the car bluetooth hang up notification.
     */
    @SuppressLint("MissingPermission")
    fun showCarBluetoothHangUpNotification(context: Context) {
        // Nothing is posted unless some connected device is a stored car.
        if (!checkConnectedCarBluetoothIsExist(context)) return
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Notification channels exist only from Android 8; creating one that already exists
        // doesn't create a duplicate, so each call repeats this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CAR_BLUETOOTH_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.car_bluetooth_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // The notifier is invoked once per connected device found, possibly after this method
        // returns.
        getCurrentConnectedBluetooth(
            context,
            CarBluetoothHangUpNotifier(
                context,
                notificationManager
            )
        )
    }

    /**
     * Show the car bluetooth permanent notification.
     */
    @SuppressLint("MissingPermission")
    fun showCarBluetoothPermanentNotification(context: Context) {
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CAR_BLUETOOTH_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.car_bluetooth_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val stopCarBluetoothPendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, CarBluetoothModeStopReceiver::class.java).apply {
                action = "com.welvelix.carbluetooth.ACTION_STOP_CAR_BLUETOOTH"
            }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The small and expanded layouts are built here and filled in by the notifier for each
        // device.
        val remoteViewsSmall = RemoteViews(
            context.packageName,
            R.layout.keep_notification_car_bluetooth_small
        )
        val remoteViewsExpand = RemoteViews(
            context.packageName,
            R.layout.keep_notification_car_bluetooth_expand
        )
        getCurrentConnectedBluetooth(
            context,
            CarBluetoothConnectedNotifier(
                remoteViewsSmall,
                context,
                remoteViewsExpand,
                stopCarBluetoothPendingIntent,
                CAR_BLUETOOTH_NOTIFICATION_CHANNEL_ID,
                notificationManager
            )
        )
    }

    /**
     * Show the new car bluetooth hang up notification for the connected devices.
     */
    fun showNewCarBluetoothHangUpNotification(context: Context, isByOnStart: Boolean) {
        // Unlike showCarBluetoothHangUpNotification, this doesn't require a stored car connection
        // first; the notifier gets every connected device.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CAR_BLUETOOTH_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.car_bluetooth_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        getCurrentConnectedBluetooth(
            context,
            CarBluetoothPotentialNotifier(
                context,
                isByOnStart,
                notificationManager
            )
        )
    }

    /**
     * Start to scan device and delay to stop scanning.
     */
    fun startScanDevices(lifecycleOwner: LifecycleOwner, context: Context, callback: ScanBluetoothCallback): Boolean {
        checkAndRequestBluetoothAdapter(context)
        // Refuses to scan only when an adapter exists and is off.
        if (mBluetoothAdapter != null && !mBluetoothAdapter!!.isEnabled) {
            return false
        }
        // Only the latest callback is stored, and only it receives onStopScanDevices; each
        // receiver keeps its own callback for onDeviceFound.
        mScanBluetoothCallback = callback
        // already start, no need to start scan again, but the new callback still needs a
        // receiver and a timeout
        val isAlreadyDiscovering = mBluetoothAdapter != null && mBluetoothAdapter!!.isDiscovering
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND)
        val scanBluetoothBroadcastReceiver = ScanDeviceBroadcastReceiver(callback)
        // From Android 13, dynamically registered receivers must declare an export flag; earlier
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                scanBluetoothBroadcastReceiver,
                intentFilter, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                scanBluetoothBroadcastReceiver,
                intentFilter
            )
        }
        // A new receiver is registered on every call, and the observer ties its unregistering to
        // the lifecycle owner.
        lifecycleOwner.lifecycle.addObserver(StopScanOnDestroyObserver(context, scanBluetoothBroadcastReceiver))
        if (!isAlreadyDiscovering) mBluetoothAdapter?.startDiscovery()
        // Each call posts its own timeout; stopScanDevices clears all of them at once.
        mHandler.postDelayed({
            stopScanDevices()
            Log.d(TAG, "exceed time to stopScanDevices")
        }, DEFAULT_MAX_SCAN_DURATION)
        return true
    }

    /**
     * Stop scanning device.
     */
    @SuppressLint("MissingPermission")
    fun stopScanDevices() {
        Log.d(TAG, "stopScanDevices")
        // Clears every pending message on the shared handler, including timeouts posted by earlier
        // scans, so a later timeout can't fire after an explicit stop.
        mHandler.removeCallbacksAndMessages(null)
        mBluetoothAdapter?.cancelDiscovery()
        mScanBluetoothCallback?.onStopScanDevices()
        // Cleared so a second stop call doesn't notify the same callback again.
        mScanBluetoothCallback = null
    }

    /**
     * Update the temp driving mode status and show or remove the car bluetooth notifications.
     */
    fun updateTempDrivingModeStatus(context: Context, enable: Boolean) {
        // The flag is persisted before any notification change, whichever branch runs.
        Settings.setValue(context, "temp_driving_mode_enabled", enable)
        if (enable) {
            // Skips posting when either car notification id is already showing; turning the mode
            // off cancels both ids.
            if (!isNotificationExist(context)) showCarBluetoothHangUpNotification(context)
        } else removeAllCarBluetoothNotifications(context)
    }

    /**
     * Callback of car bluetooth device scanning.
     */
    interface ScanBluetoothCallback {
        /**
         * Called when a new bluetooth device found.
         */
        fun onDeviceFound(bluetooth: BluetoothDevice)

        /**
         * Called when device scanning stopped.
         */
        fun onStopScanDevices()
    }

    /**
     * Delivers each discovered device to the callback it was built with, not to the shared
     * mScanBluetoothCallback.
     */
    class ScanDeviceBroadcastReceiver(private val mScanBluetoothCallback: ScanBluetoothCallback) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (BluetoothDevice.ACTION_FOUND == intent?.action) {
                // A found-device broadcast without a device extra is ignored.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                mScanBluetoothCallback.onDeviceFound(device)
            }
        }
    }

}
