/*
 * Shows blacklist types as icon-and-label rows and highlights at most one row, the one at
 * mCurrentPosition. A tap moves the selection to the tapped row, passes the chosen type to the
 * listener and redraws every row. setCurrentPosition moves the highlight from outside without
 * calling the listener. onBindViewHolder reads the shared position field to pick each row's
 * colors, so every change to that field is followed by a notify call.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.BlacklistType

class SelectBlacklistTypeAdapter(
    private val selectBlacklistTypeListener: SelectBlacklistTypeClickListener,
) : RecyclerView.Adapter<SelectBlacklistTypeAdapter.SelectBlacklistTypeViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any tap or setCurrentPosition call.
     */
    private var mCurrentPosition: Int = 0
    private var mLastSelectedPosition: Int = 0
    private var mBlacklistTypeList: ArrayList<BlacklistType> = arrayListOf()

    interface SelectBlacklistTypeClickListener {
        fun onClick(blacklistType: BlacklistType, position: Int)
    }

    inner class SelectBlacklistTypeViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder on first use, then reused each time the holder is rebound.
         */
        val ivSelectBlacklistTypeImage: ImageView by lazy {
            itemView.findViewById(R.id.iv_blacklist_type_image)
        }

        val ivSelectBlacklistTypeName: TextView by lazy {
            itemView.findViewById(R.id.iv_blacklist_type_name)
        }
        val flSelectBlacklistTypeContainer: View by lazy {
            itemView.findViewById(R.id.fl_select_blacklist_item)
        }

        init {
            itemView.setOnClickListener {
                // Tapping the row that is already selected skips the listener, but the redraw
                // below still runs.
                if (mCurrentPosition != bindingAdapterPosition) {
                    mLastSelectedPosition = mCurrentPosition
                    mCurrentPosition = bindingAdapterPosition

                    // A holder with no adapter position gives -1 here. The selection then becomes
                    // -1, no row is highlighted, and the listener is not called.
                    if (bindingAdapterPosition >= 0)
                        selectBlacklistTypeListener.onClick(
                            mBlacklistTypeList[absoluteAdapterPosition],
                            absoluteAdapterPosition
                        )
                }
                // Redraws the whole list so that both the previously selected row and the new one
                // rebind with their changed colors.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlacklistTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_blacklist, parent, false)
        return SelectBlacklistTypeViewHolder(view)
    }

    fun setCurrentPosition(currentPosition: Int) {
       // Returns early so that an unchanged position causes no redraw.
       if (currentPosition == mCurrentPosition) return
        mCurrentPosition = currentPosition
        notifyDataSetChanged()
    }

    fun setData(blacklistTypeList: ArrayList<BlacklistType>) {
        // Appends to the current list rather than replacing it.
        mBlacklistTypeList.addAll(blacklistTypeList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mBlacklistTypeList.size
    }

    override fun onBindViewHolder(holder: SelectBlacklistTypeViewHolder, position: Int) {
        val currentData = mBlacklistTypeList[position]
        holder.ivSelectBlacklistTypeImage.setImageResource(currentData.imageRes)
        holder.ivSelectBlacklistTypeName.text = holder.itemView.context.getString(currentData.stringRes)
        // Both branches set every styled property because holders are recycled. Without the else
        // branch, a reused row that lost the selection would keep the tint, text color and
        // selected state.
        if (mCurrentPosition == position) {
            val color = ContextCompat.getColor(holder.itemView.context, R.color.pulseColorPrimary)
            // SRC_IN paints the icon's opaque pixels in the single color while keeping its
            // transparent areas.
            holder.ivSelectBlacklistTypeImage.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            holder.ivSelectBlacklistTypeName.setTextColor(color)
            holder.flSelectBlacklistTypeContainer.isSelected = true
        } else {
            holder.ivSelectBlacklistTypeImage.clearColorFilter()
            holder.ivSelectBlacklistTypeName.setTextColor(holder.itemView.context.getColor(R.color.auto_reply_dialog_msg_hint))
            holder.flSelectBlacklistTypeContainer.isSelected = false
        }
    }
}
