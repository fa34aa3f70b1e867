/*
 * Drives the recipient search of CreateNewMessageListFragment by reading and writing its fields
 * directly. Each change strips the chosen recipient chips from the input and schedules a search
 * for what remains. If nothing remains, it clears results instead. afterTextChanged switches
 * between the recent-contacts panel and the search result list.
 */
package xyz.fenvaria.messenger.fragment.message

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import events.ConversationBackgroundEvent

class InputTextWatcher(private val fragment: CreateNewMessageListFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Log.d("search", "search: $s recipient: ${fragment.phoneNumberChips}")
        // Resets the list and search state on empty input, then falls through to the chip
        // subtraction below rather than returning.
        if (null == s || s.isEmpty()) {
            fragment.messageLoader.messageList.visibility = View.GONE
            fragment.search(null)
            fragment.oldText = null
            fragment.inputRecycler!!.visibility = View.GONE
        }

        // subtractStrings derives the text to search from the raw input and phoneNumberChips; a
        // search is scheduled only when that result is non-empty.
        val searchText = fragment.subtractStrings(s.toString(), fragment.phoneNumberChips)
        if (searchText.isNotEmpty()) {
            // Once isCommit is set, the message list is hidden before the new search runs.
            if (fragment.isCommit) {
                fragment.messageLoader.messageList.visibility = View.GONE
            }
            // Posts to the current thread's Looper, the main thread for text watchers. Earlier
            // posts are never cancelled: quickly typing "a", "ab", "abc" runs three searches, each
            // 500 ms after its keystroke.
            Handler().postDelayed({ runSearch(fragment, searchText) }, 500)
        } else {
            fragment.search(null)
            fragment.oldText = null
            fragment.inputRecycler!!.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty input restores the recent-contacts panel and refreshes its status. It also posts a
        // background event with true to the fragment.
        if (null == s || s.isEmpty()) {
            fragment.vRecentContacts?.visibility = View.VISIBLE
            fragment.inputRecycler?.visibility = View.GONE
            fragment.updateRecentContactsStatus(true)
            fragment.onUpdateConversationBackground(ConversationBackgroundEvent(true))
        } else {
            fragment.vRecentContacts?.visibility = View.GONE
            fragment.inputRecycler?.visibility = View.VISIBLE
        }
    }

    private fun runSearch(
        fragment: CreateNewMessageListFragment,
        searchText: String
    ): Unit {
        fragment.search(searchText)
    }
}
