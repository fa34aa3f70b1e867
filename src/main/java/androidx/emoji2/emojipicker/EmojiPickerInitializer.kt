package androidx.emoji2.emojipicker

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles asynchronous initialization of the emoji picker.
 */
internal object EmojiPickerInitializer {

    /**
     * Initializes the emoji picker.
     *
     * This method performs the following steps:
     * 1. Launches a coroutine in [scope] that preloads the picker data.
     * 2. Calls `b()` on [view] while that coroutine runs.
     * 3. Waits for the preloading to complete, then refreshes [view] on the main dispatcher.
     */
    suspend fun initialize(
        scope: CoroutineScope,
        view: EmojiPickerView,
        context: Context
    ) {
        // Preloading is started before b() so the two overlap; join below keeps the refresh from
        // running before preloading has finished.
        val asyncJob = scope.launch {
            EmojiPickerPreloader.preload(context)
        }
        view.b()
        asyncJob.join()
        // The refresh touches the view, so it is switched to the main dispatcher whichever
        // dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            EmojiPickerRefresher.refresh(view)
        }
    }
}
