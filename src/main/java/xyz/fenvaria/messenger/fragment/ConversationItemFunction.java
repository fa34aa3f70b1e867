/*
 * Wraps each Conversation in a new ContactSelectAdapter.NormalContactsAdapterItem, so a mapping
 * step can turn conversations into adapter items; each call allocates a fresh item.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Function;

import xyz.fenvaria.messenger.adapter.ContactSelectAdapter;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

public final class ConversationItemFunction implements Function<Conversation, Object> {
    @Override // java.util.function.Function
    public final Object apply(Conversation item) {
        return new ContactSelectAdapter.NormalContactsAdapterItem(item);
    }
}
