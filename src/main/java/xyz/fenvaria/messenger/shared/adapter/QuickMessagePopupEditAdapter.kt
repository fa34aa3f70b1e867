/*
 * Shows the entries of a popup editing list, each an icon and a title taken from string resources.
 * The adapter keeps its own list, and setData replaces that list as a whole. Every holder inflates
 * the same layout and registers its click handler in init. At click time the handler reads the
 * holder's absolute position, looks up the model at that position and hands it to the callback.
 * Binding resolves the title text through the item view's context.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.PopupEditModel

class QuickMessagePopupEditAdapter(private val onPopupEditItemClickListener: OnPopupEditItemClickListener) : RecyclerView.Adapter<QuickMessagePopupEditAdapter.QuickMessagePopupEditViewHolder>() {

    /**
     * Owned by the adapter, so later changes to the list passed to setData do not show up here.
     */
    private val quickEditModelList = ArrayList<PopupEditModel>()

    public interface OnPopupEditItemClickListener {
        fun onPopupEditItemClick(model : PopupEditModel)
    }

    /**
     * Declared inner so its click handler can reach quickEditModelList and the listener.
     */
    inner class QuickMessagePopupEditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val quickPopupIcon: AppCompatImageView = itemView.findViewById(R.id.iv_popup_icon)
        val quickPopupTitle: TextView = itemView.findViewById(R.id.tv_popup_title)

        init {
            itemView.setOnClickListener { view -> onItemClick(this, view) }
        }

        private fun onItemClick(holder: QuickMessagePopupEditViewHolder, view: View) {
            // absoluteAdapterPosition is read when the click happens, and it equals the list index
            // when this adapter is used on its own.
            onPopupEditItemClickListener.onPopupEditItemClick(quickEditModelList[holder.absoluteAdapterPosition])
        }
    }

    override fun getItemCount(): Int {
        return quickEditModelList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickMessagePopupEditViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_message_popup_view, parent, false)
        return QuickMessagePopupEditViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuickMessagePopupEditViewHolder, position: Int) {
        val model = quickEditModelList[position]
        holder.let {
            model.let {
                holder.quickPopupIcon.setImageResource(it.imageRes)
                // The title is looked up through the view's context, so it follows that context's
                // current configuration.
                holder.quickPopupTitle.text = holder.itemView.context.getString(it.stringRes)
            }
        }
    }

    fun setData(quickPopupModels : ArrayList<PopupEditModel>) {
        // Clears and copies rather than keeping the caller's list, then notifyDataSetChanged
        // redraws every row because no per-item change is computed.
        quickEditModelList.clear()
        quickEditModelList.addAll(quickPopupModels)
        notifyDataSetChanged()
    }
}
