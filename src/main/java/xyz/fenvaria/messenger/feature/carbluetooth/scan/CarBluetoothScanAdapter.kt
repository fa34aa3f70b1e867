/*
 * RecyclerView adapter listing Bluetooth devices from a scan, one row per device address, with an
 * icon chosen from the device's Bluetooth class and the stored name as label. Callers add rows
 * through insertItem, which appends to the list passed in and notifies the single new position.
 * That list is the adapter's backing store and is changed in place. Row taps go to the
 * OnItemClickListener with the item and its current adapter position.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.scan

import android.Manifest
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.databinding.ItemCarBluetoothScanBinding
import xyz.fenvaria.messenger.shared.listener.OnItemClickListener

/**
 * The lint check is silenced because BLUETOOTH_CONNECT is tested at bind time instead.
 */
@Suppress("MissingPermission")
class CarBluetoothScanAdapter(
    private val mData: MutableList<ScanAdapterItem>,
    private val mListener: OnItemClickListener<ScanAdapterItem>
) : RecyclerView.Adapter<CarBluetoothScanAdapter.ScanViewHolder>() {

    /**
     * The row label comes from name, not from the device at bind time.
     */
    data class ScanAdapterItem(
        val device: BluetoothDevice,
        val name: String
    )

    class ScanViewHolder(val binding: ItemCarBluetoothScanBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = mData.size

    fun insertItem(item: ScanAdapterItem) {
        // Deduplicates by address, so a device reported again by the scan is ignored even if its
        // name differs; the first name seen is kept.
        if (mData.any { it.device.address == item.device.address }) return
        mData.add(item)
        // After the add, lastIndex is the new row, e.g. a list of 3 grows to 4 and position 3 is
        // notified.
        notifyItemInserted(mData.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanViewHolder {
        val binding = ItemCarBluetoothScanBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ScanViewHolder(binding).apply {
            // The listener is attached once per holder, and the position is read at click time so
            // recycled holders report their current row.
            itemView.setOnClickListener { onItemClicked(this, it) }
        }
    }

    override fun onBindViewHolder(holder: ScanViewHolder, position: Int) {
        // Reading bluetoothClass needs BLUETOOTH_CONNECT on newer Android; without it the method
        // returns and leaves the row's views as they were.
        if (ContextCompat.checkSelfPermission(
                holder.itemView.context, Manifest.permission.BLUETOOTH_CONNECT)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }
        mData[position].run {
            holder.binding.run {
                ivCarBluetoothScanItemIcon.setImageResource(
                    when (device.bluetoothClass.deviceClass) {
                        BluetoothClass.Device.PHONE_CELLULAR,
                        BluetoothClass.Device.PHONE_CORDLESS,
                        BluetoothClass.Device.PHONE_ISDN,
                        BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY,
                        BluetoothClass.Device.PHONE_SMART,
                        BluetoothClass.Device.PHONE_UNCATEGORIZED -> {
                            R.drawable.ic_vector_bluetooth_phone
                        }

                        BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> {
                            R.drawable.ic_vector_bluetooth_car
                        }

                        BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES,
                        BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER,
                        BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> {
                            R.drawable.ic_vector_bluetooth_headset
                        }

                        else -> {
                            R.drawable.ic_vector_bluetooth_headset
                        }
                    }
                )

                tvCarBluetoothScanItemName.text = name
            }
        }
    }

    private fun onItemClicked(holder: ScanViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition can be NO_POSITION (-1) during removal or before layout, so
        // out-of-range clicks are dropped.
        if (position < 0 || position >= mData.size) return
        mListener.onItemClick(mData[position], position)
    }
}
