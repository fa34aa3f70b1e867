/*
 * Casts each tested element to Conversation and returns
 * FolderManagerConversationFragment.hasFolderId for it; other element types throw
 * ClassCastException.
 */
package xyz.fenvaria.messenger.fragment.folderManager;

import java.util.function.Predicate;

import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ConversationFilterPredicate implements Predicate {
	@Override
	public final boolean test(Object t) {
		return FolderManagerConversationFragment.hasFolderId((Conversation) t);
	}
}
