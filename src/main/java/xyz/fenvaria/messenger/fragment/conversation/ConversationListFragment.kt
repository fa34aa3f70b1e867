package xyz.fenvaria.messenger.fragment.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * The main page's list of unarchived conversations (title and last message), with only what the
 * main page asks of it: reload, scroll to top, dismiss its snackbars, the expanded item.
 */
open class ConversationListFragment : Fragment() {

    val swipeHelper = SwipeHelper()
    val recyclerManager = RecyclerManager()

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = recyclerManager.adapter
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerManager.loadConversations()
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }

    /**
     * Items here do not expand.
     */
    fun getExpandedItem(): RecyclerView.ViewHolder? = null

    inner class SwipeHelper {
        val snackbars = ArrayList<Snackbar>()

        fun dismissSnackbars() {
            for (snackbar in snackbars) {
                snackbar.dismiss()
            }
            snackbars.clear()
        }
    }

    inner class RecyclerManager {
        val adapter = ConversationListAdapter()

        fun loadConversations() {
            val context = context ?: return
            Thread {
                val conversations = DataSource.getUnarchivedConversationsAsList(context)
                activity?.runOnUiThread { adapter.setConversations(conversations) }
            }.start()
        }

        fun scrollToTop() {
            recyclerView?.scrollToPosition(0)
        }
    }
}
