/*
 * A FrameLayout that holds the emoji picker layout and forwards each picked emoji's text to the
 * EmojiSelectedListener. The layout is inflated once at construction.
 */
package xyz.fenvaria.messenger.shared.emoji.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import xyz.fenvaria.messenger.shared.databinding.ViewSelectedEmojiBinding
import xyz.fenvaria.messenger.shared.util.listener.EmojiSelectedListener

/**
 * The emoji tab's picker: a picked emoji goes to the listener. When attachToRoot is true the
 * picker layout is inflated straight into this view.
 */
@SuppressLint("ViewConstructor")
class EmojiSelectView(
    context: Context,
    accentColor: Int,
    listener: EmojiSelectedListener,
    attachToRoot: Boolean,
) : FrameLayout(context) {

    /**
     * Inflated with this view as parent, so the layout gets this view's layout params whether or
     * not it attaches itself.
     */
    val binding = ViewSelectedEmojiBinding.inflate(LayoutInflater.from(context), this, attachToRoot)

    init {
        // When the layout did not attach itself, it is added here, so it ends up in this view
        // exactly once either way.
        if (!attachToRoot) addView(binding.root)
        // Passes only the emoji string on to the listener.
        binding.emojiPicker.picker.setOnEmojiPickedListener { listener.onEmojiSelected(it.emoji) }
    }
}
