/*
 * Shows a row of tabs in a RecyclerView and tracks one selected index. The selected row gets the
 * primary colour and a visible underline. Clicking another tab stores its index, reports it to the
 * listener and rebinds every row. setCurrentPosition changes the selection from outside without
 * calling the listener.
 */
package xyz.fenvaria.messenger.feature.bubble.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.feature.bubble.model.BubbleTab

class TabAdapter(val onTabClickListener: OnTabClickListener) :
    RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
    /**
     * Index into mItems; setData does not reset it, so it may exceed a shorter new list.
     */
    private var mSelectedIndex = 0
    private val mItems = ArrayList<BubbleTab>()

    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false)
        return TabViewHolder(view)
    }

    fun setCurrentPosition(mSelectedIndex: Int) {
        this.mSelectedIndex = mSelectedIndex
        notifyDataSetChanged()
    }

    fun setData(bubbleTabList: ArrayList<BubbleTab>) {
        mItems.clear()
        mItems.addAll(bubbleTabList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = mItems[position]
        // The tab's value is used as a string resource id.
        holder.tabTitle.text = holder.itemView.context.getString(tab.value)
        if (mSelectedIndex == position) {
            holder.tabTitle.setTextColor(holder.itemView.context.getColor(R.color.pulseColorPrimary))
            holder.tabBottomLine.visibility = View.VISIBLE
        } else {
            holder.tabTitle.setTextColor(holder.itemView.context.getColor(R.color.quick_popup_input))
            holder.tabBottomLine.visibility = View.GONE
        }
    }

    interface OnTabClickListener {
        fun onTabClick(tab: BubbleTab, position: Int)
    }

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tabTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_tab_title) }
        val tabBottomLine: View by lazy { itemView.findViewById<View>(R.id.view_bottom_line) }

        init {
            itemView.setOnClickListener {
                // A click on the already selected tab does nothing.
                if (mSelectedIndex != bindingAdapterPosition) {
                    val position = bindingAdapterPosition
                    // The index is stored before the range check, so a -1 position during a layout
                    // change is kept but skips the callback.
                    mSelectedIndex = position
                    if (position >= 0 && position < mItems.size) {
                        onTabClickListener.onTabClick(mItems[bindingAdapterPosition], position)
                        // Rebinds all rows so the previously selected tab loses its highlight.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
