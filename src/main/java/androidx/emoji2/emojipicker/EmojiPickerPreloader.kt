package androidx.emoji2.emojipicker

import android.content.Context

/**
 * Handles the non-view dependent initialization logic.
 */
internal object EmojiPickerPreloader {

    /**
     * Loads the data that the emoji picker needs before it is refreshed.
     */
    suspend fun preload(context: Context) {
        // Suspends, and initialize waits for it before refreshing the view.
        a_2.b(context)
    }
}
