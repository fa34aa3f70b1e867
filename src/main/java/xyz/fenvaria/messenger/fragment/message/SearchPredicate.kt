/*
 * Returns true when a conversation's phoneNumbers value is an exact member of the given set. It
 * works the same way as RecentContactsPredicate, so it can serve as a filter or removeAll
 * predicate.
 */
package xyz.fenvaria.messenger.fragment.message

import xyz.fenvaria.messenger.shared.data.model.Conversation

class SearchPredicate(val phoneNumberList: Set<String>) : Function1<Conversation, Boolean> {

    override fun invoke(toInvoke: Conversation): Boolean {
        return phoneNumberList.contains(toInvoke.phoneNumbers)
    }

}
