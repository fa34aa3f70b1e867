/*
 * Introduces the car Bluetooth feature. When the view is built, it records in the "app_config"
 * preferences that the guide has been shown, then lists three fixed guide messages in a vertical
 * RecyclerView. Each of the three buttons logs an analytics event and finishes the screen. Start
 * and later both open CarBluetoothManagerActivity and differ only in the Boolean they pass.
 * BaseAppActivity gets the top bar through topBar, and the colour-update override re-applies the
 * window appearance and tints the close icon white.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.shared.databinding.ActivityCarBluetoothGuideBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class CarBluetoothGuideActivity : BaseAppActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CarBluetoothGuideActivity::class.java))
        }
    }

    /**
     * Lazy, so the layout is first inflated in onCreate when setContentView reads mBinding.root.
     */
    private val mBinding: ActivityCarBluetoothGuideBinding by lazy {
        ActivityCarBluetoothGuideBinding.inflate(layoutInflater)
    }

    override val topBar: View
        get() = mBinding.flCarBluetoothGuideTopBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView. Transparent colours for both light and dark modes let the
        // content draw behind the status bar.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(mBinding.root)
        initView()
    }

    /**
     * After the base class recolours the top bar, the window appearance is restored and the close
     * icon is forced to white, whatever colour was passed.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()
        mBinding.ivCarBluetoothGuideClose.setColorFilter(Color.WHITE)
    }

    private fun initView() {
        // The flag is written each time the screen is created, even if the user leaves at once.
        // The KTX edit block applies the change asynchronously by default.
        getSharedPreferences("app_config", MODE_PRIVATE)?.edit {
            putBoolean("is_shown_car_bluetooth_guide_page", true)
        }
        mBinding.apply {
            ivCarBluetoothGuideClose.setOnClickListener { onCloseClick(it) }
            tvCarBluetoothGuideStartBtn.setOnClickListener { onStartClick(it) }
            tvCarBluetoothGuideLater.setOnClickListener { onLaterClick(it) }
            rvCarBluetoothGuide.apply {
                layoutManager = LinearLayoutManager(
                    this@CarBluetoothGuideActivity,
                    RecyclerView.VERTICAL,
                    false,
                )
                addItemDecoration(
                    ColorDividerItemDecoration(
                        0,
                        resources.getDimensionPixelSize(R.dimen.dp_12),
                        0,
                        0,
                    )
                )
                // The list order is the display order, and the items hold resource ids that the
                // adapter resolves at bind time.
                adapter = CarBluetoothGuideAdapter(
                    listOf(
                        CarBluetoothGuideAdapter.GuideAdapterItem(R.string.car_bluetooth_guide_msg_1),
                        CarBluetoothGuideAdapter.GuideAdapterItem(R.string.car_bluetooth_guide_msg_2),
                        CarBluetoothGuideAdapter.GuideAdapterItem(R.string.car_bluetooth_guide_msg_3),
                    )
                )
            }
        }
    }

    private fun onCloseClick(view: View) {
        Analytics.getInstance().logEvent("CLK_CLoseAutoDriveMoeGuide", null)
        finish()
    }

    private fun onStartClick(view: View) {
        Analytics.getInstance().logEvent("CLK_AutoDriveModeGuideStart", null)
        // The true/false argument to CarBluetoothManagerActivity.start is the only difference
        // between this path and onLaterClick.
        CarBluetoothManagerActivity.start(this, true)
        finish()
    }

    private fun onLaterClick(view: View) {
        Analytics.getInstance().logEvent("CLK_LaterAutoDriveModeGuide", null)
        CarBluetoothManagerActivity.start(this, false)
        finish()
    }
}
