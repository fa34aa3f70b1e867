/*
 * Lists quick-response templates with a drag handle for reordering and, in edit mode, a check mark
 * for multi-select. Dragging relies on the caller assigning itemTouchHelper; each move reorders
 * templateList, renumbers every template's priority by position and stores it through DataSource.
 * Taps are handled in the holder: in edit mode they toggle the template in selectedTemplateList
 * and pass the whole list to onTemplateEdit, otherwise they pass the tapped template to
 * onTemplateClick. isEditMode and the selection are read only at bind time, so rows reflect
 * changes to them only once rebound.
 */
package xyz.fenvaria.messenger.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseClickListener

class QuickResponseAdapter(private val quickResponseClickListener: QuickResponseClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchCallBack.OnItemTouchListener {

    private var rootView: View? = null

    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Position of the most recently tapped row, with the one tapped before it kept below; -1 means
     * no tap yet.
     */
    private var selectedQuickResponseIndex = -1
    private var lastSelectedQuickResponseIndex = -1
    val templateList: MutableList<Template> = ArrayList()
    val selectedTemplateList: MutableList<Template> = ArrayList()

    var isEditMode  = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val templateItem: Template = templateList[position]
        val quickResponseItemHolder = holder as QuickResponseItemViewHolder
        quickResponseItemHolder.ivQuickResponseCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // The check mark follows membership in selectedTemplateList rather than the tapped index,
        // so it stays with the template after a drag moves its row.
        quickResponseItemHolder.ivQuickResponseCheck.isSelected = selectedTemplateList.contains(templateItem)
        quickResponseItemHolder.tvQuickResponseContent.text = templateItem.text
        // Pressing the handle starts the drag at once; returning false leaves the touch event to
        // other handlers.
        quickResponseItemHolder.ivQuickResponseDrag.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                itemTouchHelper?.startDrag(holder)
            }
            false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val contactListLayout: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_response_view, parent, false)
        // Kept only for its context when saving priorities; until the first row is inflated, saves
        // are skipped.
        rootView = contactListLayout
        return QuickResponseItemViewHolder(contactListLayout)
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the moved item one step at a time: moving 1 to 3 swaps (1,2) then
        // (2,3), so the item lands at 3 and the items that were at 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(templateList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(templateList, i, i - 1)
            }
        }
        // Priorities are rewritten for every template, not only the moved range, before
        // RecyclerView is told of the move.
        updateTemplatePriorities()
        notifyItemMoved(fromPosition, toPosition)
    }

    private fun updateTemplatePriorities() {
        for ((index, template) in templateList.withIndex()) {
            template.priority = index
            saveTemplateToDatabase(template)
        }
    }

    private fun saveTemplateToDatabase(template: Template) {
        rootView?.let { it.context?.let { it1 ->
            DataSource.updateTemplatePriority(it1, template, template.priority)
        } }
    }

    fun setTemplateData(templates: List<Template>) {
        templateList.clear()
        templateList.addAll(templates)
        notifyDataSetChanged()
    }

    inner class QuickResponseItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivQuickResponseCheck: ImageView
        val tvQuickResponseContent: TextView
        val ivQuickResponseDrag: ImageView

        init {
            ivQuickResponseCheck = itemView.findViewById(R.id.ivQuickResponseItemCb)
            tvQuickResponseContent = itemView.findViewById(R.id.tvQuickResponseItemContent)
            ivQuickResponseDrag = itemView.findViewById(R.id.tvQuickResponseItemDrag)

            itemView.setOnClickListener {
                    view -> onItemClick(this@QuickResponseItemViewHolder, this@QuickResponseAdapter, view)
            }
        }

        private fun onItemClick(
            holder: QuickResponseItemViewHolder,
            adapter: QuickResponseAdapter,
            view: View
        ) {
            // NO_ID converted to Int is -1, the same value as NO_POSITION, so taps on an unbound
            // holder are ignored.
            if (holder.bindingAdapterPosition == RecyclerView.NO_ID.toInt()) return
            adapter.lastSelectedQuickResponseIndex = adapter.selectedQuickResponseIndex
            adapter.selectedQuickResponseIndex = holder.bindingAdapterPosition
            val templateItem: Template =
                adapter.templateList[adapter.selectedQuickResponseIndex]
            if (adapter.isEditMode) {
                // Selection toggles; a template with id 0 or below can be removed but never added,
                // and the listener receives the current list either way.
                if (adapter.selectedTemplateList.contains(templateItem)) {
                    adapter.selectedTemplateList.remove(templateItem)
                }
                else if(templateItem.id > 0) {
                    adapter.selectedTemplateList.add(templateItem)
                }
                adapter.quickResponseClickListener.onTemplateEdit(adapter.selectedTemplateList)
                // Only the tapped row is rebound, which is enough to refresh its check mark.
                adapter.notifyItemChanged(adapter.selectedQuickResponseIndex)
            }
            else if(templateItem.id > 0){
                adapter.quickResponseClickListener.onTemplateClick(templateItem)
            }
        }
    }
}
