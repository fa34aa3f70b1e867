/*
 * Once invoked as a suspend function, it loads the given template items into the fragment's
 * adapter, then redraws both thumbnails from the fragment's current values.
 */
package xyz.fenvaria.messenger.fragment.settings

import com.welvelix.ui.adapter.BackgroundTemplateAdapter
import kotlinx.coroutines.CoroutineScope

class InitDataUpdateLambda(
    private val fragment: ThemeSettingFragment,
    private val adapterItems: ArrayList<BackgroundTemplateAdapter.TemplateItem>
) : suspend (CoroutineScope) -> Unit {
    /**
     * It has no dispatcher switch, so these fragment calls run in the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.setupTemplateAdapter(adapterItems)
        fragment.updateBackgroundBubbleTypeThumbnail(fragment.bubbleShapeThumbnail)
        fragment.updateBackgroundThumbnail(fragment.backgroundThumbnail)
    }
}
