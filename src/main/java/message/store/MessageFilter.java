/*
 * Tests an object against a payload in one of two modes. Mode 0 treats the object as a File and
 * compares its name with the payload string; any other mode passes both to
 * QuickResponseFragment$Responses$Filter.matches.
 */
package message.store;

import java.io.File;
import java.util.function.Predicate;

import functions.FilterFunction;

import xyz.fenvaria.messenger.fragment.QuickResponseFragment$Responses$Filter;

public final class MessageFilter implements Predicate {
    public final int mode;
    public final Object payload;

    public MessageFilter(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ((File) obj).getName().equals((String) this.payload);
            default:
                return QuickResponseFragment$Responses$Filter.matches(obj, (FilterFunction) this.payload);
        }
    }
}
