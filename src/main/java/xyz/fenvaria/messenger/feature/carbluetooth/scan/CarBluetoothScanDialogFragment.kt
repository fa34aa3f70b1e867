/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the phone's bonded
 * Bluetooth devices so the user can pick one as a car device. Picking a row stacks a
 * CarBluetoothAddFragment into the dialog's own child container. When that fragment reports
 * completion through CarBluetoothAddCallback, the dialog dismisses itself. A footer link opens the
 * system Bluetooth settings, and the boolean argument set by show() picks the title and hint
 * wording and is passed on to the add screen. Delayed list insertions run on a main-thread handler
 * that is cleared before the binding is released.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.scan

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogFragmentCarBluetoothScanBinding
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration

class CarBluetoothScanDialogFragment : DialogFragment(), CarBluetoothAddFragment.CarBluetoothAddCallback {
    /**
     * The binding exists only between onCreateView and onDestroyView, and mBinding throws if it is
     * read outside that window.
     */
    private var _binding: DialogFragmentCarBluetoothScanBinding? = null
    private val mBinding get() = _binding!!
    /**
     * Runs posted work on the main looper, so delayed list updates happen on the UI thread.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Devices waiting to be inserted into the list; showNewBluetoothDevice reads from the head.
     */
    private val mPendingDevices = ArrayDeque<BluetoothDevice>()
    private var isShowNewDeviceRunning = false
    /**
     * Formats the settings word into the footer sentence, then turns only that word into a link.
     * Example: if the word has 8 characters and indexOf finds it at 20, the span covers 20 until
     * 28. If the formatted text lacks the word, indexOf gives -1, the range check fails and the
     * text stays plain.
     */
    private fun initBluetoothNotFoundText(binding: DialogFragmentCarBluetoothScanBinding, context: Context) {
        val settingsText = getString(R.string.settings);
        val fillText = getString(R.string.fill_car_bluetooth_not_found, settingsText)
        val spannable = SpannableString(fillText)
        val startIndex = spannable.indexOf(settingsText)
        if (startIndex in 0 until spannable.length) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // The dialog closes as soon as the settings screen is launched.
                    dismissAllowingStateLoss()
                }

                // Draws the link in the app's primary colour with an underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.pulseColorPrimary)
                    ds.isUnderlineText = true
                }

            }, startIndex, startIndex + settingsText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvCarBluetoothScanSettings.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.tvCarBluetoothScanSettings.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initData() {

    }

    private fun initView() {
        // Returns without any setup if the fragment is not attached to a context.
        val context = context ?: return
        // Back presses and outside taps no longer dismiss the dialog; only the close icon, the
        // settings link or completing the add flow do.
        isCancelable = false
        // A transparent window lets the layout's own background and shape show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = mBinding
        // Missing arguments fall back to false, which gives the plain search wording.
        val switchAutoMode = arguments?.getBoolean("switch_auto_driving_mode") ?: false
        binding.tvCarBluetoothScanTitle.setText(if (switchAutoMode) R.string.title_first_add_car_bluetooth else R.string.search_bluetooth)
        binding.tvCarBluetoothScanHint.setText(if (switchAutoMode) R.string.msg_first_add_car_bluetooth else R.string.hint_scan_car_bluetooth  )
        binding.ivCarBluetoothScanClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.rvCarBluetoothDevices.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding.rvCarBluetoothDevices.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.rvCarBluetoothDevices.addItemDecoration(ColorDividerItemDecoration(
            ContextCompat.getColor(context, R.color.selectedBackground),
            binding.rvCarBluetoothDevices.resources.getDimensionPixelSize(R.dimen.dp_0_5), 0, 0))
        // Only devices already bonded with the phone are listed at first, each with the name
        // BluetoothController reports.
        val bondedDevices = BluetoothController.getBondedDevices(context)
        val scanDevices = bondedDevices.map {
            CarBluetoothScanAdapter.ScanAdapterItem(it, BluetoothController.getDeviceName(it))
        }.toMutableList()
        binding.rvCarBluetoothDevices.adapter = CarBluetoothScanAdapter(scanDevices, object: OnItemClickListener<CarBluetoothScanAdapter.ScanAdapterItem> {
            override fun onItemClick(item: CarBluetoothScanAdapter.ScanAdapterItem, position: Int) {
                // Committing a transaction after state is saved would throw, so clicks that arrive
                // then are ignored.
                if (!isAdded || isStateSaved)
                    return
                // Adds the add screen into this dialog's container without a back-stack entry,
                // passing the device name, address and mode flag.
                childFragmentManager.beginTransaction().apply {
                    add(R.id.fcv_car_bluetooth_scan_container, CarBluetoothAddFragment.newInstance(item.name, item.device.address, switchAutoMode), "CarBluetoothAddFragment")
                    commit()
                }
            }
        })
        initBluetoothNotFoundText(binding, context)

    }

    // Inserts the pending devices into the list one at a time, 500 ms apart
    private fun showNewBluetoothDevice() {
        // Returns at once on an empty queue, so nothing is scheduled.
        if (mPendingDevices.isEmpty())
            return
        isShowNewDeviceRunning = true
        // Each call with a non-empty queue marks the sequence as running and schedules one
        // insertion; the posted block calls this method again while the queue still holds devices.
        mHandler.postDelayed({
            val device =  mPendingDevices.first()
            val adapter = mBinding.rvCarBluetoothDevices.adapter as CarBluetoothScanAdapter
            adapter.insertItem(CarBluetoothScanAdapter.ScanAdapterItem(device, BluetoothController.getDeviceName(device)))
            // Scrolls toward the end of the list so the newly inserted row comes into view.
            mBinding.rvCarBluetoothDevices.smoothScrollToPosition(mBinding.rvCarBluetoothDevices.adapter?.itemCount ?: 0)
            if (mPendingDevices.isEmpty()) {
                isShowNewDeviceRunning = false
            } else {
                showNewBluetoothDevice()
            }
        }, 500)
    }

    /**
     * View models built through the default factory receive an empty extras set, so none of this
     * fragment's default extras reach them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCompleteAddCarBluetooth(
        carBluetooth: CarBluetoothEntity,
        switchAutoDrivingMode: Boolean
    ) {
        // Dismisses whatever device and mode the add screen reports.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentCarBluetoothScanBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending delayed inserts are dropped before the binding is nulled, because a runnable
        // firing afterwards would fail on mBinding.
        mHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() shows the dialog; after that the window is stretched to full width,
        // sized to its content in height and pinned to the bottom.
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
    companion object {
        private const val TAG = "CarBluetoothScanDialogFragment"
        /**
         * Private, so show() is the only way in; stores the mode flag under the key that initView
         * reads.
         */
        private fun newInstance(switchAutoDrivingMode: Boolean) = CarBluetoothScanDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("switch_auto_driving_mode", switchAutoDrivingMode)
            }
        }

        fun show(activity: AppCompatActivity, switchAutoDrivingMode: Boolean) {
            // Skips showing when the activity is finishing or destroyed, when its state is saved
            // (showing then would throw), or when a dialog with the same tag is already attached.
            if (activity.isFinishing || activity.isDestroyed
                || activity.supportFragmentManager.isStateSaved
                || activity.supportFragmentManager.findFragmentByTag("CarBluetoothScanDialogFragment") != null
                || activity.supportFragmentManager.isStateSaved
            ) {
                return
            }
            // This tag has to match the one looked up above for the duplicate check to work.
            newInstance(switchAutoDrivingMode).show(activity.supportFragmentManager, "CarBluetoothScanDialogFragment")
        }
    }
}
