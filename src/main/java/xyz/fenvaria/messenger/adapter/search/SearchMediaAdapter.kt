/*
 * Shows search results as a vertical list of month rows, each holding its own four-column grid of
 * media. onBindViewHolder wraps the month's messages in MediaMessage objects and gives the row's
 * grid a new GridLayoutManager and a new MediaGridAdapter over them. The grid adapter builds
 * square image cells. On a tap it passes that month's whole list and the tapped index to the
 * listener that was given to the outer adapter.
 */
package xyz.fenvaria.messenger.adapter.search

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.model.SearchMediaInfo
import xyz.fenvaria.messenger.shared.data.MediaMessage

/**
 * The search page's media results: one row per month with its title and a grid of the month's
 * pictures or videos; a tapped one is passed to the listener with the month's media and its index.
 */
class SearchMediaAdapter(
    private val listener: OnSearchMediaClickListener
) : RecyclerView.Adapter<SearchMediaAdapter.SearchMediaViewHolder>() {

    interface OnSearchMediaClickListener {
        fun onSearchMediaClick(messageList: List<MediaMessage>, position: Int)
    }

    private var months: List<SearchMediaInfo> = emptyList()

    fun setData(months: List<SearchMediaInfo>) {
        this.months = months
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_media, parent, false)
        return SearchMediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchMediaViewHolder, position: Int) {
        val info = months[position]
        holder.time?.text = info.date
        // The wrappers are rebuilt on every bind, so the grid and its click callback always refer
        // to the list of the month now bound.
        val media = info.messages.map { MediaMessage(it) }
        holder.grid?.apply {
            // A fresh layout manager and adapter on each bind replace whatever a recycled row
            // showed before.
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = MediaGridAdapter(media, listener)
        }
    }

    override fun getItemCount(): Int = months.size

    class SearchMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time: TextView? = itemView.findViewById(R.id.tv_search_media_time)
        val grid: RecyclerView? = itemView.findViewById(R.id.rv_search_media)
    }

    private class MediaGridAdapter(
        private val media: List<MediaMessage>,
        private val listener: OnSearchMediaClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each cell is a quarter of the display width less 2 dp. For example, 1080 px at
            // density 3 gives 1080 / 4 - 6 = 264 px on each side. The size comes from the display,
            // not from the grid's own measured width.
            val size = parent.resources.displayMetrics.widthPixels / SPAN_COUNT - SizeUtils.dp2px(2f)
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val holder = object : RecyclerView.ViewHolder(image) {}
            image.setOnClickListener {
                // The position is read when the tap happens rather than captured at creation;
                // NO_POSITION, for a cell being removed or not yet laid out, sends nothing.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onSearchMediaClick(media, position)
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            // For a message whose data is null no load is started, and the cell keeps whatever
            // drawable it already had.
            val data = media[position].message.data ?: return
            Glide.with(image).load(Uri.parse(data)).into(image)
        }

        override fun getItemCount(): Int = media.size
    }

    companion object {
        /**
         * Number of columns in each month grid; it also divides the display width to size each
         * cell.
         */
        private const val SPAN_COUNT = 4
    }
}
