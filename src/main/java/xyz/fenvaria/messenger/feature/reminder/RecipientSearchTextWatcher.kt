/*
 * Searches SetReminderActivity's conversations as the recipient field changes, with the search
 * delayed through the activity's handler.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatch
 */
class RecipientSearchTextWatcher(
    private val activity: SetReminderActivity
) : TextWatcher {

    /**
     * The last posted search, kept so the next change can cancel it before it runs.
     */
    private var pendingSearch: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling first means at most one delayed search waits at a time.
        pendingSearch?.let { activity.mHandler.removeCallbacks(it) }
        pendingSearch = null

        // Empty text clears the search, but execution still falls through to the chip check below.
        if (s == null || s.isEmpty()) {
            activity.mViewModel.searchConversation(activity, null)
        }

        // Text already turned into phone number chips is removed, so only the typed part is
        // searched.
        val chips = activity.subtractStrings(s.toString(), activity.phoneNumberChips)
        // Commas are stripped, so text of "555," becomes "555", while text of only "," searches
        // nothing.
        val address = chips.replace(",".toRegex(), "")
        if (address.isNotEmpty()) {
            // The search runs 200 ms later through the activity handler; earlier posts are
            // cancelled.
            val search = Runnable { activity.mViewModel.searchConversation(activity, address) }
            pendingSearch = search
            activity.mHandler.postDelayed(
                search,
                200
            )
        } else {
            // Text made only of chips and commas resets the search at once, with nothing posted.
            activity.mViewModel.searchConversation(activity, null)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
