/*
 * Shows a scrollable row of background template previews, keeps one entry selected, and paints
 * each preview from its background info. Callers fill items. Each TemplateItem's viewType picks
 * the layout and holder. Its selected flag mirrors selectedPosition, and selectPosition and
 * ItemClickListener both update the two together and notify the changed rows. The RecyclerView
 * reference is held only between attach and detach so selectPosition can scroll, and
 * bindBackground serves both holder types.
 */
package com.welvelix.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvelix.message.common.model.ConversationTopicBackgroundInfo
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder

class BackgroundTemplateAdapter(val listener: OnTemplateItemSelectedListener) :
    RecyclerView.Adapter<MultiViewHolder>() {
    /**
     * Index of the selected row. It starts at 0 without marking items[0] as selected, and the
     * deselect steps here and in ItemClickListener treat -1 as no selection.
     */
    var selectedPosition = 0

    interface OnTemplateItemSelectedListener {
        fun onTemplateItemSelected(item: TemplateItem, position: Int)
    }

    /**
     * One row: viewType 1 uses the full template layout and any other value uses the default one;
     * a null topicInfo leaves the row's views unpainted by bindBackground.
     */
    class TemplateItem(val viewType: Int) {
        var selected = false
        var topicInfo: ConversationTopicBackgroundInfo? = null

    }

    val items = ArrayList<TemplateItem>()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Set select item position and scroll to it
     *
     * @param position     set position to select
     * @param smoothScroll set true if want to smooth scroll, or scroll immediately
     */
    fun selectPosition(position: Int, smoothScroll: Boolean) {
        // Out-of-range or already-selected positions do nothing, so no rows are rebound and no
        // scroll happens.
        if (position < 0 || position >= itemCount || position == selectedPosition) return

        // deselect old one
        if (selectedPosition != -1) {
            items[selectedPosition].selected = false
            notifyItemChanged(selectedPosition)
        }
        // select new one
        items[position].selected = true
        selectedPosition = position
        notifyItemChanged(selectedPosition)

        // scroll to center
        recyclerView?.let {
            when (val layoutManager = it.layoutManager) {
                is LinearLayoutManager -> {
                    if (smoothScroll) {
                        layoutManager.startSmoothScroll(CenterSmoothScroller(it.context).apply {
                            targetPosition = position
                        })
                    } else {
                        val recyclerViewWidth = it.width
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        // The width of the first visible child stands in for every item's width;
                        // if no child is found, it falls back to a third of the list width.
                        val itemWidth =
                            layoutManager.findViewByPosition(firstVisibleItemPosition)?.width
                                ?: (recyclerViewWidth / 3)
                        // The offset places the item's start edge so the item sits centered: a
                        // 1080 px list with 360 px items gives (1080 - 360) / 2 = 360, so the item
                        // spans 360 to 720 around the midpoint 540.
                        layoutManager.scrollToPositionWithOffset(
                            position,
                            (recyclerViewWidth - itemWidth) / 2
                        )
                    }
                }
                else -> {
                    if (smoothScroll) it.smoothScrollToPosition(position)
                    else it.scrollToPosition(position)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val root =
                layoutInflater.inflate(R.layout.item_background_template_adapter, parent, false)
            TemplateViewHolder(root)
        } else {
            val root =
                layoutInflater.inflate(R.layout.item_background_template_default, parent, false)
            DefaultTemplateViewHolder(root)
        }
    }

    /**
     * Set on attach and cleared on detach; while it is null, selectPosition still updates the
     * selection but skips scrolling.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }


    override fun onBindViewHolder(holder: MultiViewHolder, position: Int) {
        val item = items[position]

        // The view's selected state is refreshed on every bind, because a recycled view keeps the
        // value from the row it showed before.
        holder.itemView.isSelected = item.selected

        // A new listener is made on each bind and captures this bind's position, so rows must be
        // rebound after items shift for clicks to report the right index.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, holder, item))

        when (holder) {
            is TemplateViewHolder -> bindBackground(holder, item.topicInfo)
            is DefaultTemplateViewHolder -> bindBackground(holder, item.topicInfo)
        }
    }

    companion object {
        @JvmStatic
        fun bindBackground(
            holder: MultiViewHolder,
            data: ConversationTopicBackgroundInfo?
        ) {
            // Null data returns early, leaving whatever the recycled holder showed before.
            if (data == null) {
                return
            }
            val backgroundView: AppCompatImageView
            val receiveBgView: ImageView
            val receiveTextView: AppCompatTextView
            val sendBgView: ImageView
            val sendTextView: AppCompatTextView

            // Both holder types expose the same five views, resolved lazily on first access; any
            // other holder type returns without painting.
            if (holder is TemplateViewHolder) {
                backgroundView = holder.backgroundView.value
                receiveBgView = holder.receiveBgView.value
                receiveTextView = holder.receivedTextView.value
                sendBgView = holder.sendBgView.value
                sendTextView = holder.sendTextView.value
            } else if (holder is DefaultTemplateViewHolder) {
                backgroundView = holder.backgroundView.value
                receiveBgView = holder.receiveBgView.value
                receiveTextView = holder.receivedTextView.value
                sendBgView = holder.sendBgView.value
                sendTextView = holder.sendTextView.value
            } else {
                return
            }

            val conversationBackgroundInfo = data.conversationBackgroundInfo
            if (conversationBackgroundInfo == null) {
                // With no background info, any pending or finished Glide load on the view is
                // cleared.
                Glide.with(holder.itemView.context)
                    .clear(backgroundView)
            } else if (conversationBackgroundInfo.type == "color") {
                // Clearing first stops an earlier image load from landing on top of the color
                // drawable; a null drawable from the helper leaves the cleared view as it is.
                Glide.with(holder.itemView.context).clear(backgroundView)
                val colorDrawable =
                    androidx.lifecycle.ConversationBackgroundUtils.getConversationBackgroundColorDrawable(
                        conversationBackgroundInfo.colors
                    )
                colorDrawable?.let {
                    backgroundView.setImageDrawable(it)
                }
            } else {
                // The old image is removed before the URI load starts; with a null uri the view
                // stays empty.
                backgroundView.setImageDrawable(null)
                conversationBackgroundInfo.uri?.let {
                    Glide.with(backgroundView.context)
                        .load(it)
                        .into(backgroundView)
                }
            }

            // Only the first entry of each color list is used, and each color is applied only when
            // present, so missing ones keep the previous row's tint; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            data.conversationBubbleBackgroundInfo?.let {
                it.bubbleReceiveColor?.firstOrNull()?.let {
                    receiveBgView.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
                }
                it.bubbleSendColor?.firstOrNull()?.let {
                    sendBgView.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
                }
                it.bubbleReceiveTextColor?.firstOrNull()?.let {
                    receiveTextView.setTextColor(Color.parseColor(it))
                }
                it.bubbleSendTextColor?.firstOrNull()?.let {
                    sendTextView.setTextColor(Color.parseColor(it))
                }
            }
        }
    }

    /**
     * Each lazy lookup runs findViewById once on first use and reuses the result; both holder
     * types query the same IDs, so both layouts must define them.
     */
    class DefaultTemplateViewHolder(view: View) : MultiViewHolder(view) {
        val backgroundView = lazy { itemView.findViewById<AppCompatImageView>(R.id.iv_template_background) }
        val sendBgView = lazy { itemView.findViewById<AppCompatImageView>(R.id.iv_template_send_bg) }
        val receiveBgView = lazy { itemView.findViewById<AppCompatImageView>(R.id.iv_template_receive_bg) }
        val sendTextView = lazy { itemView.findViewById<AppCompatTextView>(R.id.tv_template_send) }
        val receivedTextView = lazy { itemView.findViewById<AppCompatTextView>(R.id.tv_template_received) }
    }

    class TemplateViewHolder(view: View) : MultiViewHolder(view) {
        val backgroundView = lazy{itemView.findViewById<AppCompatImageView>(R.id.iv_template_background)}
        val sendBgView = lazy{itemView.findViewById<AppCompatImageView>(R.id.iv_template_send_bg)}
        val receiveBgView = lazy{itemView.findViewById<AppCompatImageView>(R.id.iv_template_receive_bg)}
        val sendTextView = lazy{itemView.findViewById<AppCompatTextView>(R.id.tv_template_send)}
        val receivedTextView = lazy{ itemView.findViewById<AppCompatTextView>(R.id.tv_template_received)}
    }

}
