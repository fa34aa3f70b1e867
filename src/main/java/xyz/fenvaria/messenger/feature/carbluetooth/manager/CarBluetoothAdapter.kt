/*
 * Shows the saved car Bluetooth devices, each row giving a name and a connected indicator that
 * BluetoothController fills in. Taps on a row and on its delete icon go to the listener with the
 * item and its current position. mData is the only data store. setNewData replaces all of it,
 * insertItem appends an entity whose id is not yet present, deleteItem removes the first row with
 * a matching id, and updateItem only rebinds the row with a matching address.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.business.BluetoothController
import xyz.fenvaria.messenger.shared.data.model.CarBluetoothEntity
import xyz.fenvaria.messenger.shared.databinding.ItemCarBluetoothBinding

class CarBluetoothAdapter(
        private val mListener: OnCarBluetoothItemListener
) : RecyclerView.Adapter<CarBluetoothAdapter.CarBluetoothViewHolder>() {

    /**
     * Backing list; every change to it is followed by the matching notify call so that
     * RecyclerView stays in step.
     */
    private val mData = mutableListOf<CarBluetoothAdapterItem>()

    data class CarBluetoothAdapterItem(
            val carBluetooth: CarBluetoothEntity
    )

    interface OnCarBluetoothItemListener {
        fun onClickCarBluetoothItem(item: CarBluetoothAdapterItem, position: Int)

        fun onDeleteCarBluetoothItem(item: CarBluetoothAdapterItem, position: Int)

    }

    class CarBluetoothViewHolder (val binding: ItemCarBluetoothBinding) : RecyclerView.ViewHolder(binding.getRoot())

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<CarBluetoothAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first row with this id; an unknown id leaves the list unchanged.
     */
    fun deleteItem(carBluetoothId: Long) {
        var index = -1
        for ((idx, carBluetooth) in mData.withIndex()) {
            if (carBluetooth.carBluetooth.id == carBluetoothId) {
                index = idx;
                break;
            }
        }
        if (index >= 0 && index < mData.size) {
            mData.removeAt(index)
            notifyItemRemoved(index);
        }
    }


    fun insertItem(carBluetooth: CarBluetoothEntity) {
        // Deduplicates by id: an entity whose id is already listed is ignored, not replaced.
        val carBluetooth1 = mData.firstOrNull { item -> item.carBluetooth.id == carBluetooth.id }
        if (carBluetooth1 == null) {
            val adapterItem = CarBluetoothAdapterItem(carBluetooth)
            mData.add(adapterItem)
            // The new row is last; for example, with 3 existing rows it goes in at index 3.
            notifyItemInserted(mData.size - 1)
        }
    }

    /**
     * The data is not changed; notifying the row makes onBindViewHolder run again, which repeats
     * the connection check for the first row with this address.
     */
    fun updateItem(address: String) {
        var index = -1
        for ((idx, carBluetooth) in mData.withIndex()) {
            if (carBluetooth.carBluetooth.address.equals(address)) {
                index = idx;
                break;
            }
        }
        if (index < 0 || index >= mData.size) {
            return;
        }
        notifyItemChanged(index);
    }


    override fun getItemCount(): Int {
        return mData.size
    }


    override fun onBindViewHolder(holder: CarBluetoothViewHolder, position: Int) {
        val adapterItem = mData[position]
        holder.binding.tvCarBluetoothItemName.text = adapterItem.carBluetooth.name
        val context = holder.itemView.getContext()
        // The connection result comes back through the callback, and the indicator's selected
        // state marks the device as connected.
        BluetoothController.checkDeviceIsConnect(context, adapterItem.carBluetooth.address) { b ->
            holder.binding.ivCarBluetoothItemConnect.isSelected = b
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): CarBluetoothViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = CarBluetoothViewHolder(ItemCarBluetoothBinding.inflate(layoutInflater, parent, false))

        // Click listeners are attached once per holder, not on each bind, so the position is
        // looked up at the moment of the tap.
        holder.itemView.setOnClickListener { view -> onItemClick(holder, this, view) }
        holder.binding.ivCarBluetoothItemDelete.setOnClickListener { view -> onItemDelete(holder, this, view) }
        return holder
    }

    companion object {
        @JvmStatic
        private fun onItemClick(holder: CarBluetoothViewHolder, adapter: CarBluetoothAdapter, view: View) {
            val position = holder.bindingAdapterPosition
            // bindingAdapterPosition is -1 while a row is being removed or its layout is pending,
            // and such taps are dropped.
            if (position < 0 || position >= adapter.mData.size) {
                return
            }
            adapter.mListener.onClickCarBluetoothItem(adapter.mData[position], position)
        }

        @JvmStatic
        private fun onItemDelete(holder: CarBluetoothViewHolder, adapter: CarBluetoothAdapter, view: View) {
            val position = holder.bindingAdapterPosition
            if (position < 0 || position >= adapter.mData.size) {
                return
            }
            adapter.mListener.onDeleteCarBluetoothItem(adapter.mData[position], position)
        }
    }

}
