/*
 * Decides whether a string can be shown as an emoji. When the picker reports EmojiCompat as
 * loaded, EmojiCompat answers; otherwise a shared TextPaint checks for a font glyph, retrying
 * without U+FE0F for a short fixed list.
 */
package emoji

import android.text.TextPaint

import androidx.core.graphics.PaintCompat
import androidx.emoji2.text.EmojiCompat
import xyz.fenvaria.messenger.shared.emoji.view.ThEmojiPickerView

object EmojiSupport {
    private val textPaint = TextPaint()

    /**
     * Only these sequences get the retry; any other string without a glyph returns false at once.
     */
    private val emojisNeedingVs16 = listOf(
        "\u2695\uFE0F",
        "\u2640\uFE0F",
        "\u2642\uFE0F",
        "\u265F\uFE0F",
        "\u267E\uFE0F"
    )

    fun isEmoji(emoji: String): Boolean {
        if (ThEmojiPickerView.emojiCompatLoaded) {
            return EmojiCompat.get().getEmojiMatch(emoji, Int.MAX_VALUE) == EmojiCompat.EMOJI_SUPPORTED
        }
        var renderable: String? =
            emoji.takeIf { PaintCompat.hasGlyph(textPaint, emoji) }
        // Some symbols only render once the U+FE0F variation selector is removed
        if (renderable == null && emoji in emojisNeedingVs16) {
            renderable =
                emoji.replace("\uFE0F", "").takeIf { PaintCompat.hasGlyph(textPaint, it) }
        }
        return renderable != null
    }
}
