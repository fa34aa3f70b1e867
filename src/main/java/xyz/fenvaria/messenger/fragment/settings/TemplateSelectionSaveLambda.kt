/*
 * Saves a chosen template's topic info as JSON onto the fragment's conversation, both on the
 * loaded object and through DataSource. It then switches to the main dispatcher to redraw the
 * fragment's thumbnails, hand the topic info to the nested fragment and post a refreshing
 * ConversationBackgroundEvent on the default EventBus.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Context
import com.google.gson.Gson
import com.welvelix.ui.adapter.BackgroundTemplateAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import events.ConversationBackgroundEvent
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.shared.data.DataSource

// Stores the chosen template as the conversation's background, then refreshes the previews on the main thread.
class TemplateSelectionSaveLambda(
    private val context: Context,
    private val fragment: ThemeSettingFragment,
    private val templateItem: BackgroundTemplateAdapter.TemplateItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversation = DataSource.getConversation(context, fragment.mConversationId)
        // Without a conversation, saving is skipped, but the main-thread refresh below still runs.
        if (conversation != null) {
            val topicInfo = templateItem.topicInfo
            try {
                val json = Gson()
                // Clears the flag on the template item's own object before serializing, so it also
                // stays cleared in memory; a null topicInfo or bubble info skips the assignment.
                topicInfo?.conversationBubbleBackgroundInfo?.isDefaultBubbleInfo = false
                val backgroundInfoJson = json.toJson(topicInfo)
                conversation.backgroundInfo = backgroundInfoJson
                DataSource.updateConversationBackgroundInfo(context, conversation.id, backgroundInfoJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        withContext(Dispatchers.Main) {
            fragment.updateBackgroundThumbnail(fragment.backgroundThumbnail)
            fragment.updateBackgroundBubbleTypeThumbnail(fragment.bubbleShapeThumbnail)
            fragment.fragment?.setViewDataAndUpdateView(templateItem.topicInfo)
            val conversationBackgroundEvent = ConversationBackgroundEvent(false)
            conversationBackgroundEvent.shouldRefresh = true
            EventBus.getDefault().post(conversationBackgroundEvent)
        }
    }
}
