/*
 * Adapts a Kotlin one-argument function into a Predicate whose test returns the function's Boolean
 * result.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Predicate;

public final class ContactSingleSelectFilter implements Predicate {
    public final kotlin.jvm.functions.Function1 matcher;

    public ContactSingleSelectFilter(kotlin.jvm.functions.Function1 matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean test(Object obj) {
        // The matcher must return a Boolean: any other result fails the cast, and a null result
        // throws NullPointerException on unboxing.
        return (Boolean) this.matcher.invoke(obj);
    }
}
