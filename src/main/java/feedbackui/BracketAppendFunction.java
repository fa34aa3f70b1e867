/*
 * Appends a tag item's name in square brackets to a StringBuilder and returns that same builder,
 * so the name "ui" adds "[ui]". It suits the accumulator of a three-argument Stream.reduce.
 */
package feedbackui;

import java.util.function.BiFunction;

import feedback.TagItem;

public class BracketAppendFunction implements BiFunction {
    @Override
    public Object apply(Object builder, Object t) {
        TagItem item = (TagItem) t;
        return ((StringBuilder) builder).append('[').append(item.name).append(']');
    }
}
