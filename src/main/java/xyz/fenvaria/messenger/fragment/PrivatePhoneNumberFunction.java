/*
 * Maps a Private entry to its phone number through getPhoneNumber, for use as a Function<Private,
 * String>.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Function;

import xyz.fenvaria.messenger.shared.data.model.Private;

public final class PrivatePhoneNumberFunction implements Function<Private, String> {
    @Override // java.util.function.Function
    public final String apply(Private item) {
        return item.getPhoneNumber();
    }
}
