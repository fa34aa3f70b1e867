/*
 * Returns true when a conversation's phoneNumbers value is an exact member of the set.
 * RecentContactsTask passes it to removeAll to drop conversations whose numbers are in the private
 * list.
 */
package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.model.Conversation

class RecentContactsPredicate(val phoneNumberList: Set<String>) : Function1<Conversation, Boolean> {

    override fun invoke(toInvoke: Conversation): Boolean {
        return phoneNumberList.contains(toInvoke.phoneNumbers)
    }

}
