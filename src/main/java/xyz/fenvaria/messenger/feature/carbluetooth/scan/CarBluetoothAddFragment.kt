/*
 * Shows one scanned device's name with an add button; the name, the address and a switch flag
 * travel in the arguments set by newInstance. A tap on add runs onDeviceClick, which stores the
 * device on an IO coroutine and reads the stored row back by address. Back on the main thread, it
 * hands that row and the flag to the activity and to the parent fragment, whichever implements
 * CarBluetoothAddCallback. The back button only removes this fragment.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.FragmentCarBluetoothAddBinding
import xyz.fenvaria.messenger.shared.data.dao.CarBluetoothDao
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity

/**
 * Confirms one scanned device as a car: saves it and tells the hosting dialog or activity.
 */
class CarBluetoothAddFragment : Fragment() {

    interface CarBluetoothAddCallback {
        fun onCompleteAddCarBluetooth(carBluetooth: CarBluetoothEntity, needSwitchAutoDrivingMode: Boolean)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: FragmentCarBluetoothAddBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCarBluetoothAddBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        val name = arguments?.getString(EXTRA_NAME) ?: getString(R.string.unknown)
        // Without an address no click listeners are set, so the page shows but its buttons do
        // nothing.
        val address = arguments?.getString(EXTRA_ADDRESS) ?: return
        binding.tvCarBluetoothAddName.text = getString(R.string.fill_car_bluetooth_name, name)
        binding.ivCarBluetoothManagerBack.setOnClickListener {
            // commitAllowingStateLoss lets the removal go through even after the host's state was
            // saved.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        binding.tvCarBluetoothAdd.setOnClickListener { onDeviceClick(this, address, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val EXTRA_NAME = "car_bluetooth_name"
        private const val EXTRA_ADDRESS = "car_bluetooth_address"
        private const val EXTRA_SWITCH_AUTO_DRIVING_MODE = "switch_auto_driving_mode"

        fun newInstance(name: String, address: String, switchAutoDrivingMode: Boolean) = CarBluetoothAddFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_NAME, name)
                putString(EXTRA_ADDRESS, address)
                putBoolean(EXTRA_SWITCH_AUTO_DRIVING_MODE, switchAutoDrivingMode)
            }
        }

        @JvmStatic
        fun onDeviceClick(fragment: CarBluetoothAddFragment, address: String, v: View) {
            val context = v.context.applicationContext
            // Here a missing name falls back to the address, while the title in onViewCreated uses
            // the unknown string.
            val name = fragment.arguments?.getString(EXTRA_NAME) ?: address
            val switchAutoDrivingMode = fragment.arguments?.getBoolean(EXTRA_SWITCH_AUTO_DRIVING_MODE) ?: false
            // The view lifecycle scope cancels the work if the view is destroyed before it
            // finishes.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // A result above 0 counts as stored, and only then is the row read back. So saved
                // is null both on a failed insert and on a failed read, and either gives the
                // toast.
                val saved = if (CarBluetoothDao.insertCarBluetooth(context, name, address) > 0)
                    CarBluetoothDao.getCarBluetoothByAddress(context, address) else null
                withContext(Dispatchers.Main) {
                    if (saved == null) {
                        Toast.makeText(context, R.string.failed_to_save, Toast.LENGTH_SHORT).show()
                        return@withContext
                    }
                    (fragment.activity as? CarBluetoothAddCallback)?.onCompleteAddCarBluetooth(saved, switchAutoDrivingMode)
                    (fragment.parentFragment as? CarBluetoothAddCallback)?.onCompleteAddCarBluetooth(saved, switchAutoDrivingMode)
                }
            }
        }
    }
}
