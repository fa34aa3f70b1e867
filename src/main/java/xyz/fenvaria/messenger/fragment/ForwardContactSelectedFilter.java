/*
 * Predicate that passes each tested object, together with its stored matcher, to one static helper
 * and returns that helper's answer as the test result.
 */
package xyz.fenvaria.messenger.fragment;

import java.util.function.Predicate;

public final class ForwardContactSelectedFilter implements Predicate {
    public final on.l_2 matcher;

    public ForwardContactSelectedFilter(ForwardContactSelectedFragment$loadData$1$Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean test(Object obj) {
        return ForwardContactSelectedFragment$loadData$1.testWithPredicate(obj, this.matcher);
    }
}
