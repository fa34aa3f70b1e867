/*
 * A raw Function that casts each input to Contact and maps it through
 * ContactListFragment.toConversation; any other input type throws ClassCastException.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Function;

import xyz.fenvaria.messenger.shared.data.model.Contact;

public final class ContactListFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object item) {
        return ContactListFragment.toConversation((Contact) item);
    }
}
