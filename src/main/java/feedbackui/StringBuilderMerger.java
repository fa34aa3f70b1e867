/*
 * Appends the right StringBuilder to the left one and returns the left. It suits a reduce
 * combiner.
 */
package feedbackui;

import java.util.function.BinaryOperator;

public class StringBuilderMerger implements BinaryOperator {
    @Override
    public Object apply(Object left, Object right) {
        return ((StringBuilder) left).append((StringBuilder) right);
    }
}
