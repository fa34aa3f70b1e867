/*
 * Returns the view's current emojiPickerItems each time it's invoked, without caching them.
 */
package androidx.emoji2.emojipicker

internal class EmojiPickerItemsGetter(val view: EmojiPickerView) : () -> i_2 {
    override fun invoke(): i_2 {
        return view.emojiPickerItems
    }
}
