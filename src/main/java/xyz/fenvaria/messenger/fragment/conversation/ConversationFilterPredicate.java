/*
 * Adapts a stored function object to java.util.function.Predicate: each tested item and that
 * function are handed to the static filterConversation method, whose boolean becomes the result.
 */
package xyz.fenvaria.messenger.fragment.conversation;

import java.util.function.Predicate;

import functions.UnaryFunction;

public final class ConversationFilterPredicate implements Predicate {
    public final UnaryFunction source;

    public ConversationFilterPredicate(ConversationListFragment$showSelectConversationsFragment$1$a source) {
        this.source = source;
    }

    @Override
    public final boolean test(Object item) {
        return ConversationListFragment$showSelectConversationsFragment$1.filterConversation(item, source);
    }
}
