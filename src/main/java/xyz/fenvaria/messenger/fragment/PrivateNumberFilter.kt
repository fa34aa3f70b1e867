/*
 * Predicate that keeps a conversation when its phoneNumbers value exactly equals an entry in the
 * given set.
 */
package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.shared.data.model.Conversation

class PrivateNumberFilter(private val privateNumbers: Set<String?>) : (Conversation) -> Boolean {
    override fun invoke(conversation: Conversation): Boolean {
        return privateNumbers.contains(conversation.phoneNumbers)
    }
}
