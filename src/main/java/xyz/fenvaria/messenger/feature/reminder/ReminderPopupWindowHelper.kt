/*
 * Shows a dropdown PopupWindow that lists conversations matching a search query, and reports a
 * tapped conversation to a listener supplied by the caller. initPopupView must run before
 * showSearchPopupView. It creates the window and the ReminderContactAdapter, which the show method
 * later finds through the window's content view. Each show replaces the adapter's query and list,
 * then anchors the popup under the parent view at that view's width.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.model.Conversation

class ReminderPopupWindowHelper(
    val context: Context
) {

    var searchContactView: PopupWindow? = null

    fun initPopupView(listener: OnReminderSearchItemClickListener) {
        val popContentView = LayoutInflater.from(context).inflate(R.layout.popup_reminder_search_result_view, null)
        searchContactView = PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).also {
            // The window is created unfocusable, so focus stays with the window beneath it while
            // the popup is shown.
            it.isOutsideTouchable = true
        }
        val rvPopupView = popContentView.findViewById<RecyclerView>(R.id.rv_reminder_search)
        rvPopupView.layoutManager = LinearLayoutManager(rvPopupView.context, LinearLayoutManager.VERTICAL, false)
        val adapter = ReminderContactAdapter(mutableListOf()).apply {
            // Only the wrapped conversation is handed to the listener, and a null item at index i
            // is ignored.
            setOnItemClickListener { baseQuickAdapter, view, i ->
                baseQuickAdapter.getItem(i)?.let { item ->
                    listener.onReminderSearchClick(item.conversation)
                }
            }
        }
        rvPopupView.adapter = adapter
    }

    fun dismissSearchPopupView() {
        // Checking isShowing first makes repeated calls, or calls before initPopupView, do
        // nothing.
        if (searchContactView?.isShowing == true) {
            searchContactView?.dismiss()
        }
    }

    fun showSearchPopupView(conversations: List<Conversation>, query: String, parent: View) {
        // This requires initPopupView to have run. Otherwise the lookup yields null and the cast
        // to ReminderContactAdapter throws.
        val adapter = searchContactView?.contentView?.findViewById<RecyclerView>(R.id.rv_reminder_search)
            ?.adapter as ReminderContactAdapter
        adapter.query = query
        adapter.submitList(conversations.map { ReminderContactAdapter.ReminderContactAdapterItem(it) })
        // This converts 0 dp to pixels. For example, at density 3, 0 * 3 + 0.5 truncates to 0, so
        // the popup is exactly parent.width wide with no horizontal offset.
        val dp0 = (0 * context.resources.displayMetrics.density + 0.5f).toInt()
        val width = parent.width - dp0 * 2
        searchContactView?.width = width
        searchContactView?.showAsDropDown(parent, dp0, 0)
    }

    interface OnReminderSearchItemClickListener {
        fun onReminderSearchClick(conversation: Conversation)
    }
}
