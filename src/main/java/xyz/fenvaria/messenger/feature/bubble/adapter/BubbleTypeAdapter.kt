/*
 * Lists BubbleTheme rows, labels each with a string resource and shows the radio button only on
 * the row whose position equals mSelectedIndex. setData fills the list, and setCurrentPosition and
 * updateSelectedItem move the selection from code without calling the listener. A user click on
 * another row both moves the selection and calls the listener. Every change rebinds all rows
 * through notifyDataSetChanged.
 */
package xyz.fenvaria.messenger.feature.bubble.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme
import xyz.fenvaria.messenger.shared.databinding.ItemBubbleTypeBinding

/**
 * The bubble shapes of the bubble settings page, one selected at a time; a click selects the row
 * and tells the listener.
 */
class BubbleTypeAdapter(val listener: OnBubbleTypeItemClickListener) :
    RecyclerView.Adapter<BubbleTypeAdapter.BubbleTypeViewHolder>() {
    /**
     * Starts at 0, so the first row shows as selected until told otherwise; setData leaves it as
     * it is.
     */
    private var mSelectedIndex = 0
    private val mItems = ArrayList<BubbleTheme>()

    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleTypeViewHolder =
        BubbleTypeViewHolder(ItemBubbleTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setCurrentPosition(position: Int) {
        mSelectedIndex = position
        notifyDataSetChanged()
    }

    fun setData(data: List<BubbleTheme>) {
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    /** Selects the shape stored under [bubbleType] (a BubbleTheme value); an unknown value changes nothing. */
    fun updateSelectedItem(bubbleType: String) {
        val index = mItems.indexOfFirst { it.value == bubbleType }
        if (index >= 0) setCurrentPosition(index)
    }

    override fun onBindViewHolder(holder: BubbleTypeViewHolder, position: Int) {
        val theme = mItems[position]
        holder.binding.tvBubbleTypeName.setText(
            when (theme) {
                BubbleTheme.CIRCLE -> R.string.bubble_type_circle
                BubbleTheme.SQUARE -> R.string.bubble_type_square
                BubbleTheme.ROUNDED -> R.string.bubble_type_rounded
            }
        )
        // isSelected and visibility follow the same test, and unselected rows keep the button's
        // space because they use INVISIBLE.
        holder.binding.rbBubbleTypeRadioBtn.isSelected = position == mSelectedIndex
        holder.binding.rbBubbleTypeRadioBtn.visibility = if (position == mSelectedIndex) View.VISIBLE else View.INVISIBLE
    }

    fun interface OnBubbleTypeItemClickListener {
        fun onBubbleTypeItemClick(bubbleTheme: BubbleTheme)
    }

    inner class BubbleTypeViewHolder(val binding: ItemBubbleTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition can be -1 (RecyclerView.NO_POSITION). That value, an
                // index past mItems and a click on the row already selected are all dropped, so
                // the listener fires only on a change.
                if (position >= 0 && position < mItems.size && position != mSelectedIndex) {
                    setCurrentPosition(position)
                    listener.onBubbleTypeItemClick(mItems[position])
                }
            }
        }
    }
}
