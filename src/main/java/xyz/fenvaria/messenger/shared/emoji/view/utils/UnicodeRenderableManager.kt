package xyz.fenvaria.messenger.shared.emoji.view.utils

import android.text.TextPaint

import androidx.core.graphics.PaintCompat
import androidx.emoji2.text.EmojiCompat

import xyz.fenvaria.messenger.shared.emoji.view.ThEmojiPickerView

object UnicodeRenderableManager {

    // Emojis that may only render once the variation selector is removed
    private val CATEGORY_MOVED_EMOJIS = listOf(
        "\u2695\uFE0F",
        "\u2640\uFE0F",
        "\u2642\uFE0F",
        "\u265F\uFE0F",
        "\u267E\uFE0F",
    )

    /**
     * This single shared paint is used for every glyph check.
     */
    private val paint = TextPaint()

    @Suppress("SpellCheckingInspection")
    private const val VARIATION_SELECTOR = "\uFE0F"

    // Emoji 12 YAWNING_FACE
    private const val YAWNING_FACE_EMOJI = "\uD83E\uDD71"

    private fun String.takeIfHasGlyph(): String? {
        return takeIf { PaintCompat.hasGlyph(paint, it) }
    }

    /**
     * Returns the emoji if it has a glyph. For the listed emojis only, it retries without U+FE0F.
     * Otherwise it returns null.
     */
    fun getClosestRenderable(emoji: String): String? {
        return (
            // If the emoji is renderable, just return it
            emoji.takeIfHasGlyph()
                ?: // 0. Check if the emoji must not have U+FE0F appended
                if (emoji in CATEGORY_MOVED_EMOJIS) {
                    // 1. If we get any "Variation Selector-16", try removing it
                    emoji
                        .replace(VARIATION_SELECTOR, "")
                        .takeIfHasGlyph()
                } else {
                    null
                }
            )
    }

    /**
     * Emoji 12 support is judged by a single sample emoji from that release.
     */
    internal fun isEmoji12Supported(): Boolean {
        return isEmojiRenderable(YAWNING_FACE_EMOJI)
    }

    /**
     * When EmojiCompat is loaded, its own result is used. Without it, the device font is checked
     * directly.
     */
    internal fun isEmojiRenderable(emoji: String): Boolean {
        return if (ThEmojiPickerView.emojiCompatLoaded) {
            // 1 means the emoji is supported
            EmojiCompat.get().getEmojiMatch(emoji, Int.MAX_VALUE) == EmojiCompat.EMOJI_SUPPORTED
        } else {
            getClosestRenderable(emoji) != null
        }
    }
}
