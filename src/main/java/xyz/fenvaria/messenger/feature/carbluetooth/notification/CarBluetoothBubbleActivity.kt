/*
 * Displays the car Bluetooth bubble layout full-screen. Its view and data setup steps currently do
 * nothing.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.notification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.databinding.ActivityCarBluetoothBubbleBinding

class CarBluetoothBubbleActivity : AppCompatActivity() {

    /**
     * The binding is inflated lazily on first access, which happens in `onCreate` via
     * `setContentView`.
     */
    private val mBinding: ActivityCarBluetoothBubbleBinding by lazy {
        ActivityCarBluetoothBubbleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {

    }
}
