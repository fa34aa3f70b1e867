/*
 * Holds one constant attribute-id array used as a styleable set.
 */
package app.emoji.attrs;

public final class EmojiAttrs {

    public static final int[] emojiStyleables = {2130970514};
}
