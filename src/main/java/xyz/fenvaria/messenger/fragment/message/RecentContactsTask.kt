/*
 * Loads recent conversations off the main thread for the fragment's recent-contacts row, asking
 * DataSource for HEADER_COUNT (3) of them. It removes any conversation whose phone numbers match
 * an entry in the private list. onSuccess then switches to the UI thread, showing the remainder in
 * a new ContactAdapter or hiding the panel when none are left.
 */
package xyz.fenvaria.messenger.fragment.message

import android.view.View

import com.blankj.utilcode.util.ThreadUtils

import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation

class RecentContactsTask(private val fragment: CreateNewMessageListFragment) : ThreadUtils.SimpleTask<List<Conversation>>() {
    override fun doInBackground(): List<Conversation> {
        val activity  = fragment.activity
        // A missing, finishing or destroyed activity yields an empty list, which later hides the
        // panel.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return emptyList()
        }
        val recentConversations = DataSource.getRecentConversations(activity, HEADER_COUNT).toMutableList()
        val allPrivateDisturb = DataSource.getPrivateAsList(activity)
        if (allPrivateDisturb.isNotEmpty()) {
            // Contacts without a phone number are skipped; the Set gives constant-time lookups in
            // the predicate.
            val phoneNumberList = allPrivateDisturb.mapNotNull { it.phoneNumber }.toSet()
            // For example, three recent conversations with one matching a private number leaves
            // two shown.
            recentConversations.removeAll(RecentContactsPredicate(phoneNumberList))
        }
        return recentConversations
    }

    override fun onSuccess(result: List<Conversation>?) {
        ThreadUtils.runOnUiThread { updateRecentContacts(result, fragment) }
    }

    companion object {
        private const val HEADER_COUNT = 3

        private fun updateRecentContacts(result: List<Conversation>?, fragment: CreateNewMessageListFragment) {
            // Both null and empty results hide the whole recent-contacts section.
            if (result.isNullOrEmpty()) {
                fragment.vRecentContacts?.visibility = View.GONE
                return
            }
            fragment.rvRecentContacts?.adapter = ContactAdapter(result, fragment)
            fragment.vRecentContacts?.visibility = View.VISIBLE
        }
    }
}
