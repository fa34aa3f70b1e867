/*
 * Drives a row of tabs where adapter position 0 is a fixed All tab and each later position p shows
 * mBlacklists[p - 1]. The selected tab is kept as an adapter position in mCurrentSelectedIndex. A
 * tap or clickFolderIndex moves it, rebinds the old and new rows so onBindViewHolder can update
 * isSelected, and tells the listener.
 */
package xyz.fenvaria.messenger.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType

class BlacklistTypeTabAdapter(private val onBlacklistTabClickListener: OnBlacklistTabClickListener) : RecyclerView.Adapter<BlacklistTypeTabAdapter.BlacklistTabViewHolder>() {

    private val mBlacklists : MutableList<BlacklistType> = mutableListOf()
    private var mCurrentSelectedIndex = 0
    private var mLastSelectedIndex = 0

    override fun getItemCount(): Int {
        // One extra row for the All tab; with three types the count is 4.
        return mBlacklists.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlacklistTabViewHolder {
        return BlacklistTabViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_select_conversation_tab, parent, false))
    }

    inner class BlacklistTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTab by lazy { itemView.findViewById<TextView>(R.id.tvTab) }

        init {
            itemView.setOnClickListener { selectTab() }
        }

        private fun selectTab() {
            // Tapping the tab that is already selected does nothing.
            if (mCurrentSelectedIndex != this.bindingAdapterPosition) {
                if (this.bindingAdapterPosition == 0) {
                    onBlacklistTabClickListener.onBlacklistTabClick(null, 0)
                } else {
                    val tab = mBlacklists[this.bindingAdapterPosition - 1]
                    // The second argument is the previously selected adapter position, read before
                    // it is updated below.
                    onBlacklistTabClickListener.onBlacklistTabClick(tab, mCurrentSelectedIndex)
                }
                mLastSelectedIndex = mCurrentSelectedIndex
                mCurrentSelectedIndex = this.bindingAdapterPosition
                notifyItemChanged(mLastSelectedIndex)
                notifyItemChanged(mCurrentSelectedIndex)
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list; the selected position is left as it was.
     */
    fun setData(blacklistTypeList: ArrayList<BlacklistType>) {
        mBlacklists.clear()
        mBlacklists.addAll(blacklistTypeList)
        notifyDataSetChanged()
    }

    /**
     * Takes a list index, not an adapter position, so index 2 selects position 3. It does not skip
     * an already selected tab, and it needs 0 <= index < mBlacklists.size or the lookup on the
     * last line throws. The listener gets the list index as its second argument.
     */
    fun clickFolderIndex(index: Int) {
        mLastSelectedIndex = mCurrentSelectedIndex
        val lastSelectedIndex = mLastSelectedIndex
        // Add one for the "All" tab to turn the list index into an adapter position.
        mCurrentSelectedIndex = index + 1
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(mCurrentSelectedIndex)
        onBlacklistTabClickListener.onBlacklistTabClick(mBlacklists[index], index)
    }

    override fun onBindViewHolder(holder: BlacklistTabViewHolder, position: Int) {
        if (position == 0) {
            holder.tvTab?.text = holder.itemView.context.getString(R.string.all_tab)
        } else {
            val blacklist = mBlacklists[position - 1]
            // tabName is used as a string resource id.
            val title = holder.itemView.context.getString(blacklist.tabName)
            holder.tvTab?.text = title
        }
        holder.tvTab?.isSelected = (position == mCurrentSelectedIndex)
    }

    interface OnBlacklistTabClickListener {
        fun onBlacklistTabClick(value: BlacklistType?, lastSelectedIndex: Int)
    }
}
