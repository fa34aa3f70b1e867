/*
 * Shows a list of SearchCategory tiles, each an image resource with a title, and reports taps to
 * the listener given at construction. setData replaces the whole list and redraws every row. Each
 * bound holder keeps its category, so the click handler is set once when the view is created and
 * reports whatever category the recycled view shows at the moment of the tap.
 */
package xyz.fenvaria.messenger.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.model.SearchCategory

/**
 * The search page's category tiles (picture, video); a tapped tile is passed to the listener.
 */
class SearchCategoryAdapter(
    private val listener: OnSearchCategoryClickListener
) : RecyclerView.Adapter<SearchCategoryAdapter.SearchCategoryViewHolder>() {

    interface OnSearchCategoryClickListener {
        fun searchCategoryClick(searchCategory: SearchCategory)
    }

    /**
     * Starts empty, so no tiles appear until setData is called.
     */
    private var categories: List<SearchCategory> = emptyList()

    fun setData(categories: List<SearchCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_category, parent, false)
        val holder = SearchCategoryViewHolder(view)
        // The handler is attached once per view and reads holder.category at tap time, so it
        // follows later rebinds; a tap before any bind finds null and nothing is reported.
        view.setOnClickListener { SearchCategoryViewHolder.onCategoryClick(this, holder, it) }
        return holder
    }

    override fun onBindViewHolder(holder: SearchCategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.category = category
        // Both views are nullable lookups, so a layout lacking either id simply skips that part
        // instead of failing.
        holder.image?.setImageResource(category.imageRes)
        holder.title?.setText(category.textStr)
    }

    override fun getItemCount(): Int = categories.size

    class SearchCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView? = itemView.findViewById(R.id.iv_search_category_image)
        val title: TextView? = itemView.findViewById(R.id.tv_search_category_title)
        var category: SearchCategory? = null

        companion object {
            @JvmStatic
            fun onCategoryClick(adapter: SearchCategoryAdapter, holder: SearchCategoryViewHolder, view: View) {
                holder.category?.let { adapter.listener.searchCategoryClick(it) }
            }
        }
    }
}
