/*
 * Binds a template list to a quick-response fragment's views. If the list has items, it builds an
 * adapter and an ItemTouchCallBack-based ItemTouchHelper, attaches both to the fragment's recycler
 * view and loads the data. Otherwise it shows the empty view and hides the list and delete icon.
 */
package xyz.fenvaria.messenger.fragment

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import xyz.fenvaria.messenger.adapter.QuickResponseAdapter
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack
import xyz.fenvaria.messenger.shared.data.model.Template

class QuickResponseTemplateBinder(
    private val templateList: List<Template>?,
    private val fragment: QuickResponseFragment
) {
    fun bind() {
        if (!templateList.isNullOrEmpty()) {
            fragment.quickResponseEmptyView?.gone()
            fragment.rvQuickResponse?.visible()
            // Counts templates whose isQuickResponseTemplate() is true; for example, 5 templates
            // with 3 matching give count 3 and size 5 to the callback.
            val count = templateList.count { it.isQuickResponseTemplate() }

            // The adapter must exist before the callback, because the callback constructor takes
            // it through a non-null assertion.
            fragment.quickResponseAdapter = QuickResponseAdapter(fragment)
            val size = templateList.size
            fragment.mQuickResponseCallback = ItemTouchCallBack(
                count, size, fragment.quickResponseAdapter!!
            )
            val itemTouchHelper = fragment.mQuickResponseCallback?.let { ItemTouchHelper(it) }
            itemTouchHelper?.attachToRecyclerView(fragment.rvQuickResponse)

            // Gives the adapter the same helper that was attached to the recycler view.
            fragment.quickResponseAdapter?.itemTouchHelper = itemTouchHelper
            fragment.rvQuickResponse?.apply { layoutManager = LinearLayoutManager(fragment.rootView?.context) }
            fragment.rvQuickResponse?.adapter = fragment.quickResponseAdapter
            // toMutableList builds a new list, so changes the adapter makes to it never reach
            // templateList.
            fragment.quickResponseAdapter?.setTemplateData(templateList.toMutableList())
            fragment.ivQuickResponseDelete?.visible()
        } else {
            fragment.quickResponseEmptyView?.visible()
            fragment.rvQuickResponse?.gone()
            fragment.ivQuickResponseDelete?.gone()
        }
    }

}
