/*
 * Lists the blocked keyword phrases, adds new ones through an input dialog, and deletes them after
 * a yes/no confirmation. Each add or delete first writes through DataSource and then calls
 * loadBlacklists. loadBlacklists rereads every entry, refills blockKeywordList and attaches a new
 * BlacklistAdapter. blockKeywordList is shared by the adapter and by onClick, which treats the
 * clicked index as a position in it. setEmptyView switches between the list with its add button
 * and the empty view.
 */
package xyz.fenvaria.messenger.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.BlacklistAdapter
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener

import analytics.Analytics

class BlockKeywordFragment : Fragment(), ListClickedListener {
    private var rootView: View? = null
    internal var rvBlockKeywordView: RecyclerView? = null
    private var blockEmptyView: View? = null
    private var blockAddButton: View? = null

    /**
     * Only changed on the main thread inside loadBlacklists, so the adapter and onClick never see
     * it half filled.
     */
    internal val blockKeywordList = ArrayList<Blacklist>()

    private fun initView() {
        blockEmptyView = rootView?.findViewById(R.id.empty_view)
        rvBlockKeywordView = rootView?.findViewById(R.id.rv_block_keyword_container)
        rvBlockKeywordView?.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.VERTICAL, false)
        rootView?.findViewById<View>(R.id.ll_add_container)?.setOnClickListener(::onAddContainerClick)
        blockAddButton = rootView?.findViewById(R.id.ll_block_keyword_add_container)
        blockAddButton?.setOnClickListener(::onAddButtonClick)
        loadBlacklists()
    }

    private fun onAddContainerClick(view: View) {
        addBlacklist()
    }

    private fun onAddButtonClick(view: View) {
        addBlacklist()
    }

    internal fun loadBlacklists() {
        // The entries are loaded on the IO dispatcher and swapped into the shared list on the
        // main thread, where the adapter reads it.
        lifecycleScope.launch(Dispatchers.IO) {
            val loaded = ArrayList<Blacklist>()
            val activity = activity
            // With no activity, blocks is null, and the fragment shows the empty view just as it
            // would for an empty store.
            val blocks = if (activity != null) DataSource.getBlacklistsAsList(activity) else null
            if (blocks.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    setEmptyView(true)
                }
            } else {
                blocks.forEach {
                    // Entries with a null phrase never reach the list. This keeps the phrase!! in
                    // onClick from failing for any listed index.
                    if (it.phrase != null) {
                        loaded.add(it)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The list is cleared and refilled in place, because the adapter holds this same
                // list object.
                blockKeywordList.clear()
                blockKeywordList.addAll(loaded)
                if (blockKeywordList.isEmpty()) {
                    setEmptyView(true)
                } else {
                    setEmptyView(false)
                    // A new adapter is set on each reload instead of notifying the old one.
                    rvBlockKeywordView?.adapter = BlacklistAdapter(blockKeywordList, this@BlockKeywordFragment)
                }
            }
        }
    }

    private fun addBlacklist() {
        Analytics.getInstance().logEvent("CLK_AddKeywords", null)
        val inputDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Keyword)
        inputDialog.addListener { onPhraseEntered(it) }
        inputDialog.showSafely(activity, "InputNumberDialog")
    }

    private fun onPhraseEntered(phrase: String) {
        // If the fragment is already detached, the entered phrase is dropped without being saved.
        activity?.let { activity ->
            lifecycleScope.launch(Dispatchers.IO) {
                val block = Blacklist()
                block.phrase = phrase
                DataSource.insertBlacklist(activity, block)
                withContext(Dispatchers.Main) {
                    // The reload starts only after the insert has finished, so the new phrase
                    // appears in the list.
                    loadBlacklists()
                }
            }
        }
    }

    override fun onClick(index: Int) {
        Analytics.getInstance().logEvent("CLK_DeleteAddKeywords", null)
        // For example, a tap on the third row passes index 2, which is the id and phrase of the
        // third loaded entry.
        removePhrase(blockKeywordList[index].id, blockKeywordList[index].phrase!!)
    }

    private fun removePhrase(id: Long, phrase: String) {
        val message = getString(R.string.remove_keywords, phrase)
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    DataSource.deleteBlacklist(activity, id)
                    // The delete runs inside the dialog's click handler on the main thread, and
                    // only then is the list reloaded.
                    loadBlacklists()
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
        }
    }

    /**
     * When empty is true, the list and the add button are hidden and the empty view is shown. When
     * it is false, the reverse applies.
     */
    internal fun setEmptyView(empty: Boolean) {
        rvBlockKeywordView?.visibility = if (empty) View.GONE else View.VISIBLE
        blockEmptyView?.visibility = if (empty) View.VISIBLE else View.GONE
        blockAddButton?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initView runs here, before the view is returned, and it starts the first load.
        rootView = inflater.inflate(R.layout.fragment_block_keyword, container, false)
        initView()
        return rootView
    }
}
