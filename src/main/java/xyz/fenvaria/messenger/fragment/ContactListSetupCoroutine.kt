/*
 * Shows the fragment's contacts in a horizontal list: when run as a coroutine body, it wraps them
 * in a SearchContactAdapter and attaches it to the fragment's contact list view.
 */
package xyz.fenvaria.messenger.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import xyz.fenvaria.messenger.adapter.SearchContactAdapter
import xyz.fenvaria.messenger.shared.data.model.Contact

class ContactListSetupCoroutine(
    private val fragment: SearchFragment,
    private val currentActivity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null or non-ArrayList contacts fall back to an empty list, so nothing is shown rather
        // than failing.
        val allContacts = fragment.allContacts as? ArrayList<Contact> ?: ArrayList()
        val adapter = SearchContactAdapter(allContacts, fragment)

        fragment.contactList?.apply {
            layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
    }
}
