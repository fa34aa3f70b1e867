/*
 * Maps a Contact to its name via getName, for use as a Function<Contact, String>; a null Contact
 * throws NullPointerException.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Function;

import xyz.fenvaria.messenger.shared.data.model.Contact;

public final class ContactNameFunction implements Function<Contact, String> {
    @Override // java.util.function.Function
    public final String apply(Contact item) {
        return item.getName();
    }
}
