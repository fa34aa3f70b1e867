/*
 * Shows a confirmation dialog for deleting one car Bluetooth entry, whose Long id travels in the
 * fragment arguments. The static show() opens it only when the activity is alive, no dialog with
 * the same tag is already attached, and the fragment manager has not saved its state. Confirm
 * hands the id to the hosting activity if it implements CarBluetoothDeleteCallback, and both
 * buttons then dismiss. The view binding lives only from onCreateView to onDestroyView.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewmodel.CreationExtras
import xyz.fenvaria.messenger.databinding.DialogFragmentCarBluetoothDeleteBinding

class CarBluetoothDeleteDialogFragment : DialogFragment() {

    companion object {

        private const val TAG = "CarBluetoothDeleteDialogFragment"

        private const val EXTRA_CAR_BLUETOOTH_ID = "car_bluetooth_id"

        private fun newInstance(carBluetoothId: Long): CarBluetoothDeleteDialogFragment {
            return CarBluetoothDeleteDialogFragment().apply {
                arguments = Bundle().apply { putLong(EXTRA_CAR_BLUETOOTH_ID, carBluetoothId) }
            }
        }

        /**
         * Each guard returns silently. The tag check stops repeated taps from stacking dialogs,
         * and the isStateSaved check avoids the exception that committing a fragment transaction
         * after onSaveInstanceState would throw.
         */
        fun show(activity: AppCompatActivity, carBluetoothId: Long) {
            if (activity.isFinishing || activity.isDestroyed) return
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return
            if (activity.supportFragmentManager.isStateSaved) return
            newInstance(carBluetoothId).show(activity.supportFragmentManager, TAG)
        }

    }

    private var _binding: DialogFragmentCarBluetoothDeleteBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val mBinding get() = _binding!!

    interface CarBluetoothDeleteCallback {
        fun onConfirmDeleteCarBluetooth(id: Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentCarBluetoothDeleteBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 85% of the screen, so a 1080 px wide display gives (1080 ×
            // 0.85).toInt() = 918 px. The height keeps whatever the window attributes already
            // hold.
            setLayout(
                (resources.displayMetrics.widthPixels * 0.85f).toInt(),
                attributes.height,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // With a transparent window background, only the layout's own backgrounds are drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.tvCarBluetoothDeleteCancel.setOnClickListener { onCancelClick(it) }
        mBinding.tvCarBluetoothDeleteConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun initData() {}

    private fun onCancelClick(view: View) {
        // Unlike dismiss(), this still dismisses after the state has been saved.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // If the activity does not implement the callback, nothing is reported but the dialog
        // still closes. If the arguments are missing, -1 is passed as the id.
        val callback = activity as? CarBluetoothDeleteCallback
        callback?.onConfirmDeleteCarBluetooth(
            arguments?.getLong(EXTRA_CAR_BLUETOOTH_ID) ?: -1L
        )
        dismissAllowingStateLoss()
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
}
