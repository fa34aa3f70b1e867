/*
 * Presents a bottom, dialog-like activity telling the user that a car Bluetooth device was
 * detected, and lets them save it. `start` packs the device name, address and "new" flag into
 * extras, which `initView` and `handleAddCarBluetooth` read back by the same keys. Saving writes
 * to the database off the main thread and confirms the row by reading it back. On success it
 * updates the driving-mode setting, shows a notification and closes.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothDetectorBinding

class CarBluetoothDetectorActivity : AppCompatActivity() {

    private val mBinding: ActivityCarBluetoothDetectorBinding by lazy {
        ActivityCarBluetoothDetectorBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String, address: String, isNewCarBluetooth: Boolean) {
            val it = Intent(context, CarBluetoothDetectorActivity::class.java)
                .putExtra("car_bluetooth_name", name)
                .putExtra("car_bluetooth_address", address)
                .putExtra("is_new_car_bluetooth", isNewCarBluetooth)
            context.startActivity(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(mBinding.root)

        initView()
        initData()
    }

    private fun initView() {
        window?.apply {
            val width = resources.displayMetrics.widthPixels
            // The window takes 90% of the screen width; on a 1080 px wide display that is 972 px.
            setLayout((width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Taps outside the window don't close it, so the close icon or a successful save are the
        // ways out besides Back.
        setFinishOnTouchOutside(false)
        // A missing name extra falls back to the localized "unknown" string, and that fallback is
        // also what gets saved.
        val carBluetoothName = intent?.getStringExtra("car_bluetooth_name")
            ?: getString(R.string.unknown)

        mBinding.ivCarBluetoothDetectorClose.setOnClickListener { finish() }
        mBinding.tvCarBluetoothDetectorName.text =
            getString(R.string.fill_car_bluetooth_name, carBluetoothName)
        // A missing flag counts as false. True selects the "unknown" icon and hint, while false
        // selects the "add" icon and the "potential" hint.
        val isNew = intent?.getBooleanExtra("is_new_car_bluetooth", false) == true

        Glide.with(this).load(if (isNew) R.drawable.ic_vector_car_bluetooth_unknown else R.drawable.ic_vector_car_bluetooth_add)
            .into(mBinding.ivCarBluetoothDetectorPlaceholder)

        mBinding.tvCarBluetoothDetectorHint.setText(if (isNew) R.string.msg_car_bluetooth_unknown else R.string.msg_car_bluetooth_potential)
        mBinding.tvCarBluetoothDetectorAdd.setOnClickListener {
            handleAddCarBluetooth(carBluetoothName)
        }
    }

    private fun handleAddCarBluetooth(carBluetoothName: String) {
        // The database work runs on the IO dispatcher, and all UI calls switch back to Main. The
        // job belongs to the activity's lifecycle scope and is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // Without an address extra the coroutine ends quietly, with no save and no message.
            val carBluetoothAddress =
                intent?.getStringExtra("car_bluetooth_address")
                    ?: return@launch
            val insertId = CarBluetoothDao.insertCarBluetooth(
                this@CarBluetoothDetectorActivity,
                carBluetoothName,
                carBluetoothAddress
            )

            // A positive insert id counts as success; zero or a negative value shows the
            // save-failure toast.
            if (insertId > 0) {
                // Reads the row back by address and treats a null result as a failed save, even
                // though the insert reported success.
                val data = CarBluetoothDao.getCarBluetoothByAddress(
                    this@CarBluetoothDetectorActivity, carBluetoothAddress
                )
                withContext(Dispatchers.Main) {
                    if (data != null) {
                        // Seeds the temporary driving-mode flag from the auto-activate setting
                        // before the notification is shown.
                        Settings.tempDrivingModeEnabled = Settings.isAutoActiveDrivingModeEnabled
                        BluetoothController.showCarBluetoothHangUpNotification(this@CarBluetoothDetectorActivity)
                        finish()
                    } else {
                        Toast.makeText(
                            this@CarBluetoothDetectorActivity,
                            R.string.failed_to_save,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@CarBluetoothDetectorActivity,
                        R.string.failed_to_save,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun initData() {

    }
}
