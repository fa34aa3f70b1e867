package androidx.emoji2.emojipicker

/**
 * Handles the display refresh once loading has finished.
 */
internal object EmojiPickerRefresher {
    /**
     * Calls c() on the view, so it belongs on the main thread, which initialize ensures.
     */
    fun refresh(view: EmojiPickerView) {
        view.c()
    }
}
