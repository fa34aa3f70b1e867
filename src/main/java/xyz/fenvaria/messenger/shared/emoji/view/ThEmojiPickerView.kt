/*
 * A FrameLayout that hosts an EmojiPickerView filling it, and exposes a check of whether
 * EmojiCompat is ready.
 */
package xyz.fenvaria.messenger.shared.emoji.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.text.EmojiCompat

/** Hosts the emoji2 picker (a final class, so it is wrapped rather than extended). */
class ThEmojiPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callers reach the inner picker through this field, for example to set its pick listener.
     */
    val picker = EmojiPickerView(context)

    init {
        // Fills the whole wrapper, so the wrapper's size sets the picker's size.
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * get() is reached only after isConfigured is true, since EmojiCompat.get() throws when
     * EmojiCompat is not configured; the value is recomputed on each read.
     */
    companion object {
        /** Whether EmojiCompat has finished loading its font. */
        val emojiCompatLoaded: Boolean
            get() = EmojiCompat.isConfigured() &&
                EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
    }
}
