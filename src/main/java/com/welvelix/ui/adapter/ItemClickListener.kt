/*
 * Handles a click on one template row, using the position captured at bind time. A click on the
 * already-selected position does nothing. Otherwise the old and new rows are updated and notified,
 * but only when the context is non-null and PermissionsUtils.checkIsNotDefaultSmsApp returns
 * false. The adapter's listener is called in either case, even when the selection stays unchanged.
 */
package com.welvelix.ui.adapter

import android.view.View
import xyz.fenvaria.messenger.shared.ui.adapter.MultiViewHolder
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

class ItemClickListener(
    val adapter: BackgroundTemplateAdapter,
    val position: Int,
    val holder: MultiViewHolder,
    val item: BackgroundTemplateAdapter.TemplateItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.selectedPosition == position){
            return
        }

        val context = holder.itemView.context
        if (context != null && !PermissionsUtils.checkIsNotDefaultSmsApp(context)) {
            // deselect old one
            if (adapter.selectedPosition != -1) {
                adapter.items[adapter.selectedPosition].selected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            // select current
            item.selected = true
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position)
        }
        // callback click event
        adapter.listener.onTemplateItemSelected(item, position)
    }
}
