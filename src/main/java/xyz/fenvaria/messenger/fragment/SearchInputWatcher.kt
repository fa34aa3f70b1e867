/*
 * Drives SearchFragment from its input. The clear button follows whether there is text, and the
 * search and the list follow the text after a delay. isNull tells pending posts whether the input
 * has been cleared since they were posted.
 */
package xyz.fenvaria.messenger.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchInputWatcher(
    private val fragment: SearchFragment
) : TextWatcher {

    // The clear button is only shown while there is input
    override fun afterTextChanged(editable: Editable?) {
        // xor true negates the empty test: null or "" gives GONE, and "a" gives VISIBLE.
        fragment.ivInputClear?.visibility =
            if (((editable?.isEmpty() ?: true) xor true)) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
        // Assumes the framework never passes a null query; a null would throw here.
        if (query!!.isNotEmpty()) {
            fragment.isNull = false
            // Each keystroke posts its own search after 500 ms; earlier posts are not removed
            // here, so every pending one still runs unless the input has since been cleared.
            fragment.mHandler.postDelayed({
                // Typing "ab" and clearing it within 500 ms sets isNull to true, so both pending
                // posts skip their search.
                if (!fragment.isNull) {
                    fragment.search(query.toString())
                    fragment.showList(true)
                }
            }, 500L)
        } else {
            // Empty input clears the search at once, with no delay, and hides the list.
            fragment.search(null)
            fragment.showList(false)
            fragment.isNull = true
        }
    }
}
