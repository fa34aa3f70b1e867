/*
 * Shows a fixed list of string resource ids as rows, each bound into a single text view, using one
 * view type and no item updates.
 */
package xyz.fenvaria.messenger.feature.carbluetooth.manager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.databinding.ItemCarBluetoothGuideBinding

class CarBluetoothGuideAdapter(
    private val mData: List<GuideAdapterItem>,
) : RecyclerView.Adapter<CarBluetoothGuideAdapter.GuideViewHolder>() {

    /**
     * Stores a resource id rather than text, so the string is looked up in the current locale when
     * the row binds.
     */
    data class GuideAdapterItem(
        val msgResId: Int,
    )

    class GuideViewHolder(
        val binding: ItemCarBluetoothGuideBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        // setText(Int) resolves the resource; position is always within 0 until mData.size.
        holder.binding.tvCarBluetoothGuideItemMsg
            .setText(mData[position].msgResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        return GuideViewHolder(
            ItemCarBluetoothGuideBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
        )
    }
}
